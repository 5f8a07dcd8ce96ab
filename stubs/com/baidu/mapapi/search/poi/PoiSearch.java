/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): place search. There is no place database here: it searches the places given with setPlaces (by a test), those of the city whose name or address holds the keyword, a page at a time.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final List<PoiInfo> sPlaces = new ArrayList<>();
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public static synchronized void setPlaces(List<PoiInfo> places) {
        sPlaces.clear();
        if (places != null) sPlaces.addAll(places);
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener == null || option == null || option.keyword == null) return false;
        List<PoiInfo> found = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiInfo p : sPlaces) {
                boolean inCity = option.city == null || p.city == null || p.city.contains(option.city) || option.city.contains(p.city);
                boolean matches = (p.name != null && p.name.contains(option.keyword))
                        || (p.address != null && p.address.contains(option.keyword));
                if (inCity && matches) found.add(p);
            }
        }
        PoiResult result = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        }
        // The result reaches the listener on the caller's thread before searchInCity returns; the
        // Baidu SDK answers later, after its network search.
        listener.onGetPoiResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
