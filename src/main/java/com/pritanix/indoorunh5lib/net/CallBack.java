/*
 * Delivers a typed result on success, or a message and throwable on failure.
 */
package com.pritanix.indoorunh5lib.net;

public interface CallBack<T> {
    void onSuccess(T obj);

    void onFailure(String msg, Throwable t);
}
