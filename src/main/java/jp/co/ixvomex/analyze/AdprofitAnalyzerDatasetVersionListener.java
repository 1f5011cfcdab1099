/*
 * Request listener that, when a response's ret field parses to 0, copies
 * AdprofitAnalyzer.datasetVersion into the analyzer and saves it in the default shared preferences
 * under adprofitAnalyze.datasetVersion. onError changes no state.
 */
package jp.co.ixvomex.analyze;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import jp.co.ixvomex.awapi.AWapiOnRequestResultListener;

// バージョン更新
class AdprofitAnalyzerDatasetVersionListener implements AWapiOnRequestResultListener<HashMap> {
    Context context;
    AdprofitAnalyzer analyzer;

    @Override
    public void onResponse(int resultCode, HashMap response) {
        // 成功
        String.format("st=%d,res=%s", resultCode, response.toString());
        // A missing ret ends the call, while a non-numeric ret makes Integer.valueOf throw
        // NumberFormatException.
        String strRet = (String)response.get("ret");

        if (strRet == null || Integer.valueOf(strRet) != 0) {
            return;
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        analyzer.savedDatasetVersion = AdprofitAnalyzer.datasetVersion;
        edit.putString("adprofitAnalyze.datasetVersion", analyzer.savedDatasetVersion);
        // commit writes to storage synchronously on the calling thread; the in-memory field was
        // already updated a step earlier.
        edit.commit();
    }

    @Override
    public void onError(int resultCode, int sta) {
        String.format("errCode=%d,sta=%d", resultCode, sta);
    }
}
