package jp.co.ixvomex.cardgames.analyze;

public class AAnalyze
{
    public static void logPlayGame(String playGame)
    {
      String.format("4,0,%s,%s,PLAY_GAME", new Object[] { "0", playGame });
    }
}
