/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a result kind this stand-in never produces.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
