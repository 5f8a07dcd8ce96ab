/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a geocoding result (not used: only reverse geocoding is asked for).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
