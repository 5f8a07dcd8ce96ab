// Stand-in for youth Banner 1.4's BannerConfig (com.youth.banner, not served): indicator styles.
package com.youth.banner;

public class BannerConfig {
    /**
     * The library also defines number and title styles, which are absent here.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
