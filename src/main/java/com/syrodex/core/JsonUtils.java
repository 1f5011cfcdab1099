/*
 * Recursively converts org.json values into plain Java collections: objects become Maps and arrays
 * become Lists, nested ones are converted the same way, and other values are kept as they are.
 */
package com.syrodex.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts JSON objects and arrays into maps and lists.
 */
public final class JsonUtils {
	public static Map toMap(JSONObject object) throws JSONException {
		Map map = new HashMap();

		Iterator keys = object.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object value = object.get(key);

			if (value instanceof JSONArray) {
				value = toList((JSONArray) value);
			}

			else if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * An element whose read or conversion throws is skipped, so later elements move down one
	 * index. For example, [1,[2,3],{"a":4}] becomes [1, [2, 3], {a=4}].
	 */
	private static List toList(JSONArray array) {
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			try {
				Object value = array.get(i);
				if (value instanceof JSONArray) {
					value = toList((JSONArray) value);
				}

				else if (value instanceof JSONObject) {
					value = toMap((JSONObject) value);
				}
				list.add(value);
			} catch (Exception e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
}
