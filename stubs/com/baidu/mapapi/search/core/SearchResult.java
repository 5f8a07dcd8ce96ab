/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the common part of search results.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, NOT_SUPPORT_BUS, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
