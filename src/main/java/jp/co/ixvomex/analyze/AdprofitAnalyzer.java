/*
 * Counts app events in four-hour buckets, persists them, and uploads them in batches to an
 * analytics endpoint. start loads saved counts and the analyzer id; then each recordEvent adds one
 * to the event's bucket and decides whether to send. Sending needs an analyzer id, and while there
 * is none the trigger registers the device to obtain one. Each upload carries a snapshot of
 * counts, and only those snapshotted amounts are subtracted when the server reports success, after
 * which the remainder is written with saveToFile. start must run before recordEvent, since
 * reportData is created there.
 */
package jp.co.ixvomex.analyze;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import jp.co.ixvomex.ad.util.MyHelpers;
import jp.co.ixvomex.awapi.AWapiOnRequestResultListener;
import jp.co.ixvomex.awapi.AWapiRequestDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdprofitAnalyzer {

    private String currentKey; // 設定したときのkey

    private String appliId;
    /**
     * Id issued by the registration request and kept in default SharedPreferences; while it is
     * null, triggers register instead of sending.
     */
    String analyzeId;

    String savedDatasetVersion;
    /**
     * Set while a registration request is outstanding so that later triggers don't start another
     * one.
     */
    boolean registering;
    /**
     * Day stamp in yyyyMMdd form of the last recorded event, used to emit one APP_ACTIVE_DAY event
     * per calendar day.
     */
    private String lastUseDate;
    /**
     * Time of the last send or registration attempt; attempts less than one minute apart are
     * suppressed.
     */
    Date lastTriggerTime;

    // 最後に送信した時刻
    Date lastSendTime;

    // key = date
    //          value ... key = kind,separate,group,subgroup,eventid
    //                                  value ... val = "1", client_time = date
    HashMap reportData;

    /**
     * Prefix of the report file name, giving adprofit.aa.
     */
    static final String s_appPrefix     = "adprofit";
    /**
     * Stored next to analyzeId when registration succeeds.
     */
    static String datasetVersion  = "2";

    // 起動時に一度だけ呼ぶ。saveToFileで保存したレポートと登録済みのanalyzeIdを読み込む
    public final void start(Context context, String appliId) {
        this.appliId = appliId;
        reportData = new HashMap();
        // Restores the state saveToFile wrote under the same file name; stored data replaces the
        // empty map just created.
        Bundle bundle = jp.co.ixvomex.cardgames.util.MyHelpers.loadBundle(s_appPrefix+".aa");
        if (bundle != null) {
            reportData = (HashMap) bundle.getSerializable("data");
            lastUseDate = bundle.getString("lastUseDate");
            if (bundle.containsKey("lastSendTime"))
                lastSendTime = new Date(bundle.getLong("lastSendTime"));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both values are read from the keys the registration callback writes.
        analyzeId = prefs.getString("adprofitAnalyze.Id", null);
        savedDatasetVersion = prefs.getString("adprofitAnalyze.datasetVersion", null);
    }


    public final void recordEvent(Context context, String eventId) {
        // 同じ日か？
        String thisDate = MyHelpers.formatDate(new Date(), "yyyyMMdd");
        // A null stamp on first use or a new day records APP_ACTIVE_DAY before the requested
        // event, and each of them goes through the normal send check.
        if (lastUseDate == null || (! thisDate.equals(lastUseDate))) {
            // とりあえず現在の日付を保存しとく
            lastUseDate = thisDate;

            // 実際にイベントを呼び出すのは addEventAndSendの中
            addEventAndSend(context,"3,0,0,0,APP_ACTIVE_DAY");
        }
        addEventAndSend(context,eventId);
    }

    private void addEventAndSend(Context context, String eventId) {

        Date now = new Date();
        // 時刻から4時間おきのキーを作成
        String key = buildKey(now);

        // 同一イベントが既に存在しないか調べる。カウントを+1する
        HashMap day = (HashMap)reportData.get(key);
        // An existing count is kept as a decimal string and incremented, e.g. "4" becomes "5";
        // otherwise a new event starts at "1".
        HashMap event = (HashMap)(day != null ? day.get(eventId): null);
        if (event != null) {
            int count = Integer.valueOf((String) event.get("val")) + 1;
            event.put("val", String.format("%d", count));
        } else {
            event = new HashMap();
            event.put("val", "1");
            // client_time records the bucket key, not the exact time of the event.
            event.put("client_time", key);

            day = (HashMap)reportData.get(key);
            if (day  == null) {
                day = new HashMap();
                reportData.put(key, day);
            }
            day.put(eventId, event);
        }
        currentKey = key;

        // いずれにせよ送信するか否かを判定
        boolean needSend = false;
        // 送信対象から外すキー
        String ignoreKey = key;
        // The send decision and the lastTriggerTime update are made together under the object's
        // lock.
        synchronized (this) {
            // Before any successful send, the very first trigger or one more than a minute after
            // the previous one sends every bucket, the current one included.
            if (lastSendTime == null) {
                // 1度も送信したことがない場合

                // 最後の発動から1分以上経っていれば送信
                if (lastTriggerTime == null) {
                    needSend = true;
                } else if (now.getTime() - lastTriggerTime.getTime() > 60000) {
                    needSend = true;
                }

                // 送信する場合は全てのキーを対象にする
                if (needSend) ignoreKey = null;

            } else {
                // 前回送信からの差分が4時間？
                if (now.getTime() - lastSendTime.getTime() > 4 * 3600_000) {
                    // After a send has succeeded, a new one needs more than 14,400,000 ms (four
                    // hours) since it and at least one minute since the last trigger; the current
                    // bucket, still being filled, stays out of the upload.
                    needSend = true;
                    // 直前のイベントから1分以内の場合はダメ
                    if (lastTriggerTime != null && (now.getTime() - lastTriggerTime.getTime() < 60_000))
                        needSend = false;
                }
            }

            // データを溜めて送信
            if (needSend) {
                // Stamped before the id check, so registration attempts are rate limited by the
                // same one-minute rule.
                lastTriggerTime = new Date();

                // analyeIdが設定済みの場合だけ
                if (analyzeId != null) {
                    // 最初に送信するべきリストを作成する
                    ArrayList threads = buildJsonList(reportData, ignoreKey);

                    // Index 0 holds the JSON text and the rest are bucket keys, so fewer than two
                    // entries means there is no bucket to send.
                    if (threads.size() < 2) {
                        String.format("nothing send data");
                    } else {
                        AWapiRequestDownloader request = new AWapiRequestDownloader();
                        HashMap params = new HashMap();
                        params.put("appli_id", appliId);
                        params.put("analyze_id", analyzeId);
                        // リストの0番目にはjson文字列が入っている
                        params.put("json", threads.get(0));
                        // With the JSON removed, threads holds only the bucket keys included in
                        // the upload.
                        threads.remove(0);

                        final ArrayList keys = threads;
                        // Counts are copied now so that events added while the request is in
                        // flight survive success; e.g. val 5 is sent, two more arrive, and success
                        // leaves 2.
                        final HashMap<String, HashMap<String, String>> sentData = snapshotCounts((ArrayList<String>) keys);

                        request.downloadTagged("analyze/@multi_report/", params, "",
                                new AWapiOnRequestResultListener<HashMap>() {
                                    @Override
                                    public void onResponse(int status, HashMap response) {
                                        // 成功
                                        String.format("st=%d,res=%s", status, response.toString());
                                        String strRet = (String)response.get("ret");
                                        if (strRet != null) {
                                            int result = Integer.valueOf(strRet);
                                            // Only a ret of 0 counts as success; any other reply
                                            // or an error leaves the data for a later send.
                                            if (result == 0) {
                                                // 送信時間を更新
                                                lastSendTime = new Date();

                                                // 送信した分のみデータを削除
                                                String.format("remove keys=", keys.toString());
                                                removeSentCounts(sentData);

                                                // 残ったレポートをファイルにセーブ
                                                // これでファイルの内容は送信したレポートと同一に
                                                saveToFile(context);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(int resultCode, int sta) {
                                    }
                                });
                    }

                    // 28時間以上前のデータは消す
                    pruneOldData(key);

                } else {
                    // 分析用のIDがまだ登録されていない
                    String.format("regist analyze");
                    // Only one registration request runs at a time; the flag is cleared when a
                    // response arrives and on error.
                    if (!registering) {
                        registering = true;
                        // 分析用に登録させる
                        AWapiRequestDownloader request = new AWapiRequestDownloader();
                        HashMap params = new HashMap();
                        params.put("appli_id", appliId);
                        params.put("appli_version", MyHelpers.getAppVersionName(context));
                        // devivce_name
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // Device details go out as request parameters; the screen resolution uses
                        // the Display width and height in pixels.
                        params.put("device_name", Build.PRODUCT);


                        // maker_name
                        params.put("maker_name", Build.MANUFACTURER);

                        // os_name
                        params.put("os_name", "Android " + Build.VERSION.SDK);

                        // carrier_name
                        if (tm != null) {
                            params.put("carrier_name", tm.getNetworkOperatorName());
                        }
                        // language
                        params.put("language", java.util.Locale.getDefault().getDisplayLanguage());
                        // contry_name
                        params.put("contry_name", java.util.Locale.getDefault().getCountry());

                        // screen_resolution
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        if (wm != null) {
                            Display disp = wm.getDefaultDisplay();
                            params.put("screen_resolution", String.format("%dx%d", disp.getWidth(), disp.getHeight()));
                        }

                        // screen_inch
                        params.put("screen_inch", String.format("%.2f", MyHelpers.getScreenInches(context)));

                        // sdk_version
                        params.put("sdk_version", "3.3.4");

                        request.downloadTagged("analyze/@sequence/", params, "",
                                new AWapiOnRequestResultListener<HashMap>() {
                                    @Override
                                    public void onResponse(int status, HashMap response) {
                                        // 成功
                                        registering = false;
                                        String.format("st=%d,res=%s", status, response.toString());
                                        String strRet = (String) response.get("ret");
                                        if (strRet != null) {
                                            int result = Integer.valueOf(strRet);
                                            if (result == 0) {
                                                // 発行されたanalyzeIdを保存
                                                // とりあえずメモリーに保持
                                                analyzeId = (String) response.get("analyzeId");
                                                if (analyzeId != null) {
                                                    // appIdと同じストレージに保存
                                                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                                    // The dataset version is saved with the id so start
                                                    // can read both back.
                                                    savedDatasetVersion = datasetVersion;
                                                    edit.putString("adprofitAnalyze.Id", analyzeId);
                                                    edit.putString("adprofitAnalyze.datasetVersion", savedDatasetVersion);
                                                    edit.commit();

                                                    // インストールイベントを発行と同時に送信させる
                                                    lastTriggerTime = null;
                                                    // With lastTriggerTime cleared and no send recorded
                                                    // yet, this INSTALL event passes the send check at
                                                    // once and goes out with the new id.
                                                    recordEvent(context, "1,0,0,0,INSTALL");
                                                    // イベント発行に直接行くのでここでreturn
                                                    return;
                                                }
                                            }
                                        }
                                        // 失敗したらanalyzeIdはnull
                                        // 次に機会があったら登録させよう
                                        registering = false;
                                    }

                                    @Override
                                    public void onError(int resultCode, int sta) {
                                        String.format("errCode=%d,sta=%d", resultCode, sta);
                                        registering = false;
                                    }
                                });
                    }
                }
            }
        }
    }

    // 送信するキーごとのイベント件数を控える
    private HashMap<String, HashMap<String, String>> snapshotCounts(ArrayList<String> keys) {
        // Keys missing from reportData get an empty map, so nothing is subtracted for them later.
        HashMap<String, HashMap<String, String>> snapshot = new HashMap<String, HashMap<String, String>>();
        for (String k : keys) {
            HashMap day = (HashMap) reportData.get(k);
            HashMap<String, String> counts = new HashMap<String, String>();
            if (day != null) {
                for (Object eventId : day.keySet())
                    counts.put((String) eventId, (String) ((HashMap) day.get(eventId)).get("val"));
            }
            snapshot.put(k, counts);
        }
        return snapshot;
    }

    // 送信した件数だけを差し引き、残りは次回送信する
    private void removeSentCounts(HashMap<String, HashMap<String, String>> snapshot) {
        for (Entry<String, HashMap<String, String>> sent : snapshot.entrySet()) {
            HashMap day = (HashMap) reportData.get(sent.getKey());
            if (day == null) continue;
            for (Entry<String, String> count : sent.getValue().entrySet()) {
                HashMap event = (HashMap) day.get(count.getKey());
                if (event == null) continue;
                // Subtracts the sent amount, e.g. 7 now minus 5 sent leaves 2; a result of 0 or
                // less drops the event, and a bucket left empty is removed.
                int rest = Integer.valueOf((String) event.get("val")) - Integer.valueOf(count.getValue());
                if (rest > 0) event.put("val", String.format("%d", rest));
                else day.remove(count.getKey());
            }
            if (day.isEmpty()) reportData.remove(sent.getKey());
        }
    }

    // 古いデータを削除
    private void pruneOldData(String thisDate) {
        // Runs after each upload is issued, without waiting for its result; thisDate is a bucket
        // key, and stepping back 28 hours and re-bucketing gives the cutoff, e.g. a 12:00 bucket
        // yields the previous day's 08:00 bucket.
        Date date = MyHelpers.parseDate(thisDate, "yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.SECOND, -(3600 * 24 + 3600 * 4));
        String keyBefore1day = buildKey(cal.getTime());
        ArrayList<String> removeKeys = new ArrayList<String>();
        // まずは前日のキーを持つものを抹消させる
        for(Iterator<String> i = reportData.keySet().iterator(); i.hasNext(); ) {
            String key = i.next();

            // Keys are fixed-width yyyyMMddHH0000 strings, so string order matches time order and
            // every bucket at or before the cutoff is dropped.
            if (key.compareTo(keyBefore1day) <= 0) {
                String.format("remove %s < %s", key, keyBefore1day);
                removeKeys.add(key);
            }
        }
        // Keys are collected first and removed afterwards so the map isn't changed while its key
        // set is being iterated.
        for(String key : removeKeys) {
            reportData.remove(key);
        }
    }

    private static String buildKey(Date now) {
        String today = MyHelpers.formatDate(now, "yyyyMMdd");
        // Hours are floored to a multiple of four, e.g. 13 becomes 12 and 3 becomes 0, giving keys
        // ending in 120000 or 000000; getHours reads the hour in the default time zone.
        return String.format("%s%02d0000", today, ((now.getHours() / 4) * 4));
    }

    // 4時間ごとのログをJSONにまとめる
    private static ArrayList buildJsonList(HashMap eventData, String ignoreKey) {
        JSONArray jsonArray = new JSONArray();
        ArrayList jsonList = new ArrayList();
        // Each bucket other than ignoreKey adds its key to the list and one JSON object per event
        // to the array.
        for (Iterator<Entry<String, HashMap>> i = eventData.entrySet().iterator(); i.hasNext(); ) {
            Entry<String, HashMap> entry = i.next();
            if (ignoreKey != null) {
                if (entry.getKey().equals(ignoreKey)) continue;
            }
            // key = date, value = hash(key=kind,sep,group,subgroup,eventId / val=1,client_time=date
            jsonList.add(entry.getKey());

            for(Iterator<Entry<String, HashMap>> j = entry.getValue().entrySet().iterator(); j.hasNext(); ) {
                Entry<String, HashMap> record = j.next();
                // key = kind,sep,group,subgroup,eventId / record.getValue = Hash(val & client_time)

                try {

                    JSONObject values = new JSONObject();
                    int keyNo = 0;
                    // Event ids are comma-separated fields mapped to key1, key2 and so on, e.g.
                    // 3,0,0,0,APP_ACTIVE_DAY gives key1 3 through key5 APP_ACTIVE_DAY; val and
                    // client_time are added after them.
                    for (String value : record.getKey().split(","))
                        values.put(String.format("key%d", ++keyNo), value);

                    for (Iterator<Entry<String, String>> k = record.getValue().entrySet().iterator(); k.hasNext(); ) {
                        Entry<String, String> subEntry = k.next();

                        // 単一の要素。key = val, client_time
                        values.put(subEntry.getKey(), subEntry.getValue());
                    }

                    jsonArray.put(values);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error discards the partial work and returns null instead of a list.
                    return null;
                }
            }
        }

        // The JSON text goes in at index 0 even when the array is empty, which is why the caller
        // checks for at least two entries.
        jsonList.add(0, jsonArray.toString());
        return jsonList;
    }



    public final void saveToFile(Context context) {
        Bundle bundle = new Bundle();
        // The nested HashMaps are stored as one Serializable; null optional fields are left out,
        // and start checks for lastSendTime before reading it.
        bundle.putSerializable("data", reportData);
        if (lastUseDate != null)
            bundle.putString("lastUseDate", lastUseDate);

        // lastSendTime
        if (lastSendTime != null) {
            bundle.putLong("lastSendTime", lastSendTime.getTime());
        }

        // Writes to adprofit.aa, the name start loads from.
        MyHelpers.saveBundleToFile(context, s_appPrefix+".aa", bundle);
    }


}
