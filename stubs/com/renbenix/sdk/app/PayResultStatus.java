/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The result statuses a payment ends with.
 */
package com.renbenix.sdk.app;

public enum PayResultStatus {
    REQ_SUCCESS_CODE("0000"),
    REQ_CANCEL_CODE("0001");

    private final String text;

    PayResultStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
