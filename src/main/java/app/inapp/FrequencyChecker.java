/*
 * Applies two rate limits, an app-wide one and then a per-position one, each read from the
 * AdConfig passed to checkFrequency. Each check clamps negative settings to zero and converts the
 * interval from seconds to milliseconds. It then asks InAppHelper whether the limit is hit and
 * maps the negative answers to result codes. The config field is set only in checkFrequency, so
 * both check methods depend on that call coming first.
 */
package app.inapp;

import android.content.Context;
import android.text.TextUtils;
import app.config.AdConfig;
import app.messaging.sdk.log.Logger;

public class FrequencyChecker
{
    /**
     * When true, both intervals are forced to zero and only the counts are passed on.
     */
    public boolean ignoreTimeGap;
    public AdConfig config;

    public FrequencyChecker(boolean ignoreTimeGap)
    {
        this.ignoreTimeGap = ignoreTimeGap;
    }

    public int checkFrequency(Context context, AdConfig config)
    {
        this.config = config;
        int checkResult = checkAppFrequency(context);
        // The position check runs only when the app check returns 0, and any other value is
        // returned unchanged.
        if (checkResult == 0) checkResult = checkPositionFrequency(context);
        return checkResult;
    }

    /**
     * 检查app级别的频控。
     *
     * @param context 上下文
     *
     * @return 受限时返回错误码，否则原样返回频控检查结果
     */
    public final int checkAppFrequency(Context context)
    {
        int count = Math.max(config.limitCount, 0);
        // Example: a limitInterval of 30 gives 30000 ms, and a negative value becomes 0.
        long interval = ignoreTimeGap ? 0 : (Math.max(config.limitInterval, 0) * 1000L);
        Logger.debug("InAppFrequencyHelper", "checkAppKeyFrequency - isIgnoreTimeGap: " + ignoreTimeGap + ", timeGap: " + interval);
        if (count > 0)
        {
            Logger.debug("InAppFrequencyHelper", "set ad message LimitCount:" + count);
        }
        if (interval > 0)
        {
            Logger.debug("InAppFrequencyHelper", "set ad message LimitInterval:" + interval);
        }
        int appFreqResult = InAppHelper.checkAppLimit(context, count, interval);
        switch (appFreqResult)
        {
        case -1:
            return 1202;
        case -2:
            return 1203;
        case -3:
            return 1269;
        default:
            break;
        }
        // Values other than -1, -2 and -3 pass through as they are.
        return appFreqResult;
    }

    /**
     * 检查广告位级别的频控。
     *
     * @param context 上下文
     *
     * @return 频率窗口内的错误码，超过频率窗口返回0
     */
    public final int checkPositionFrequency(Context context)
    {
        int adpoCount = Math.max(config.posLimitCount, 0);
        long adpoInterval = (ignoreTimeGap) ? 0L : (Math.max(config.posLimitInterval, 0) * 1000L);
        Logger.debug("InAppFrequencyHelper", "checkPositionFrequency - isIgnoreTimeGap: " + ignoreTimeGap + ", timeGap: "
                + adpoInterval);
        if (adpoCount > 0)
        {
            Logger.debug("InAppFrequencyHelper", "set in-app message adpos LimitCount:" + adpoCount);
        }
        if (adpoInterval > 0)
        {
            Logger.debug("InAppFrequencyHelper", "set in-app message adpos LimitInterval:" + adpoInterval);
        }
        // A null or empty position falls back to the key "default".
        String position = TextUtils.isEmpty(config.adPosition) ? "default" : config.adPosition;
        int posFreqResult = InAppHelper.checkPositionLimit(context, position, adpoCount, adpoInterval);
        // Unlike the app check, unmapped results here are reported as 0.
        int result = 0;
        switch (posFreqResult)
        {
        case -1:
            result = 1332;
            break;
        case -2:
            result = 1333;
            break;
        case -3:
            result = 1269;
            break;
        default:
            break;
        }
        return result;
    }

}
