/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * A payment's outcome: resultStatus (see app.PayResultStatus) and the result text.
 */
package com.renbenix.sdk.model;

import java.util.Map;

public class PayResult {
    private String resultStatus = "";
    private String result = "";

    public PayResult(Map<String, String> map) {
        if (map != null) {
            if (map.get("resultStatus") != null) resultStatus = map.get("resultStatus");
            if (map.get("result") != null) result = map.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ";result=" + result;
    }
}
