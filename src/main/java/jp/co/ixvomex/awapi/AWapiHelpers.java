/*
 * Converts an org.json array of objects into a list of maps. toList walks the array and hands each
 * element to toMap. toMap copies every key with its value read as a string.
 */
package jp.co.ixvomex.awapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *　共通関数
 *
 */
public class AWapiHelpers {

	/**
	 * JSONArrayのParse
	 * @param arr
	 * @return ArrayList
	 * @throws JSONException 
	 */
    public static ArrayList toList(JSONArray arr) throws JSONException {
    	ArrayList collection = new ArrayList();
        int cnt = arr.length();
        String.format("cnt=%d", cnt);
        for (int i = 0; i < cnt; i++) {
            // getJSONObject throws JSONException for any element that is not an object, so the
            // array must hold only objects.
            Object obj = arr.getJSONObject(i);
            collection.add(AWapiHelpers.toMap((JSONObject) obj));
        }
        return collection;
    }

    /**
     * JSONObjectのParse
     * @param json
     * @return HashMap
     * @throws JSONException
     */
    public static HashMap toMap(JSONObject json) throws JSONException {
    	HashMap ret = new HashMap();
        String key;
        Object value;
        for(Iterator it = json.keys(); it.hasNext();) {
            key = (String)it.next();
            // Values go through getString, so the map holds strings rather than the original JSON
            // types.
            value = json.getString(key);
        	ret.put(key, value);
        }
        return ret;
    }
}
