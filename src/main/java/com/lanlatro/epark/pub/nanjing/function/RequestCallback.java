/*
 * Receives each request outcome: the success flag, the parsed result or error text, and the
 * service id.
 */
package com.lanlatro.epark.pub.nanjing.function;

public interface RequestCallback {
    void onResult(boolean isSuccess, Object result, String serviceId);
}
