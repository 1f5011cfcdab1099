/*
 * Records a play-game analytics event, creating and starting the analyzer on the first call with
 * endpoint settings and an app id read from string resources, and writes the recorded events to
 * file after each event.
 */
package jp.co.ixvomex.cardgames.analyze;

import android.content.Context;

import jp.co.ixvomex.analyze.AdprofitAnalyzer;
import jp.co.ixvomex.awapi.AWapiConfig;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class AAnalyze
{
    // アプリの分析（最初のイベントで一度だけ作って開始する）
    static AdprofitAnalyzer analyzer;

    public static void logPlayGame(String playGame)
    {
      Context context = MyHelpers.getContext();
      if (analyzer == null) start(context);
      // The event is one comma-separated string whose third field is always "0" and whose fourth
      // is the game name passed in.
      analyzer.recordEvent(context, String.format("4,0,%s,%s,PLAY_GAME", new Object[] { "0", playGame }));
      analyzer.saveToFile(context);
    }

    static void start(Context context)
    {
      AWapiConfig.baseUrl = context.getString(R.string.awapi_base_url);
      AWapiConfig.username = context.getString(R.string.awapi_username);
      AWapiConfig.password = context.getString(R.string.awapi_password);
      analyzer = new AdprofitAnalyzer();
      analyzer.start(context, context.getString(R.string.analyze_appli_id));
    }
}
