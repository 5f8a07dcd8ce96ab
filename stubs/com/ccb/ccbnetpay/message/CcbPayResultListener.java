// Stand-in for the CCB pay SDK's CcbPayResultListener (com.ccb.ccbnetpay.message, not served).
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
