/*
 * Plain data holder for one ad position's limits, with no logic; each field defaults to null or
 * zero until it is set.
 */
package app.config;

/**
 * Display limits of one ad: how often it may show overall (limitCount times per limitInterval
 * seconds) and at its position (posLimitCount per posLimitInterval seconds).
 */
public class AdConfig {
    public String adPosition;
    public int limitCount;
    public int limitInterval;
    public int posLimitCount;
    public int posLimitInterval;
}
