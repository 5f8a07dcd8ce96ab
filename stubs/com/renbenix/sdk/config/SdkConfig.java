/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The SDK's settings: the cashier page the order is posted to.
 */
package com.renbenix.sdk.config;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public String h5PayUrl = "https://cashier.pay-sdk.example/h5pay";

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
