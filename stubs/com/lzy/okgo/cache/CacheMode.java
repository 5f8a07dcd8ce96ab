// Stand-in for OkGo 3's CacheMode (com.lzy.okgo.cache, not served). The stand-in keeps no cache:
// every request goes to the network, which is what NO_CACHE, the only mode the app sets, asks for.
package com.lzy.okgo.cache;

/**
 * OkGo also has REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST and FIRST_CACHE_THEN_REQUEST;
 * this stub has neither.
 */
public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
