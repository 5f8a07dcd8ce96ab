/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a route kind this stand-in never plans.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
