/*
 * Lets callers learn when an Adprofit instance starts calculating percentages.
 */
package jp.co.ixvomex.ad.adprofit;

public abstract interface Adprofit$AdprofitCallback
{
    public abstract void onStartCalcPercentage(Adprofit adprofit);
}
