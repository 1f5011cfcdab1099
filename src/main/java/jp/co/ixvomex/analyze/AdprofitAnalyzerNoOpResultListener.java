/*
 * Request listener that reads the ret field of a response but changes no state, whether the
 * request succeeds or fails.
 */
package jp.co.ixvomex.analyze;

import java.util.HashMap;

import jp.co.ixvomex.awapi.AWapiOnRequestResultListener;

class AdprofitAnalyzerNoOpResultListener implements AWapiOnRequestResultListener<HashMap> {

    @Override
    public void onResponse(int resultCode, HashMap response) {
        // 成功
        String.format("st=%d,res=%s", resultCode, response.toString());
        // A missing ret returns at once, while a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        String strRet = (String) response.get("ret");

        if (strRet == null || Integer.valueOf(strRet) != 0) {
            return;
        }
    }

    @Override
    public void onError(int resultCode, int sta) {
    }
}
