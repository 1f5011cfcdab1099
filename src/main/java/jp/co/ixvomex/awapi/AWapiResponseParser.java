/*
 * Turns JSON response text into a JSONObject, a map or a list result. Every method builds a fresh
 * JSONObject and rethrows any JSONException as a RuntimeException, so malformed or mismatched
 * input fails loudly instead of returning null. parseSuccess and parseList first run checkResult,
 * which accepts a body only if it has a non-null 'entry' or an integer 'ret'.
 */
package jp.co.ixvomex.awapi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIのJSONレスポンスを解析
 */
public abstract class AWapiResponseParser {
	
    /**
	 * 最初のオブジェクトを取得
	 */
    public static JSONObject parseObject(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("json error", e);
        }
        return obj;
    }

	/**
	 * 最初のオブジェクトを Map に変換して取得
	 */
    public static HashMap parseMap(String json, String keyPath) {
        try {
            JSONObject obj = new JSONObject(json);
            // A null or empty keyPath converts the root object; otherwise the named child object
            // must exist or a JSONException is thrown.
            if (keyPath != null && keyPath.length() > 0) {
            	obj = obj.getJSONObject(keyPath);
            }
            return AWapiHelpers.toMap(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("json error", e);
        }
    }

	/**
	 * リザルトのチェック
	 * @throws JSONException 'entry' も 'ret' も無い場合
	 */
	private static void checkResult(JSONObject obj) throws JSONException {
	    // 'error'チェック
		if (obj.isNull("entry")) {
	    	// The value is discarded: the call only forces a JSONException when 'ret' is missing
	    	// or not an integer, which is how a body without 'entry' is rejected.
	    	obj.getInt("ret");
	    }
	}

	/**
	 * 成功フラグを取得
	 */
	public static Boolean parseSuccess(String json, String resultKeyPath) {
		Boolean result = false;
        try {
            JSONObject obj = new JSONObject(json);
            checkResult(obj);
            // リザルト
            if (resultKeyPath != null && resultKeyPath.length() > 0) {
                // Success means the integer at resultKeyPath is 0, so a value of 1 yields false;
                // with no key path, passing checkResult alone counts as success.
                result = (obj.getInt(resultKeyPath) == 0) ? true : false;
            } else {
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("json error", e);
        }

        return result;
	}
	
	/**
	 * リストを取得
	 */
	public static AWapiResponseListObject parseList(String json, String collectionKeyPath) {
		AWapiResponseListObject listObject = null;
        try {
            JSONObject obj = new JSONObject(json);
		    checkResult(obj);
			ArrayList<HashMap> list = AWapiHelpers.toList(obj.getJSONArray(collectionKeyPath)); 
			listObject = new AWapiResponseListObject();
			listObject.items = list;
	        // Paging fields are read only when 'totalResults' is present, and then 'startIndex'
	        // and 'itemsPerPage' must also be integers; otherwise totalCount falls back to the
	        // number of parsed items.
	        if (!obj.isNull("totalResults")) {
		        listObject.offset = obj.getInt("startIndex");
		        listObject.totalCount = obj.getInt("totalResults");
		        listObject.limit = obj.getInt("itemsPerPage");
	        } else {
	        	listObject.totalCount = list.size();
	        }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("json error", e);
        }
   		return listObject;
	}
}
