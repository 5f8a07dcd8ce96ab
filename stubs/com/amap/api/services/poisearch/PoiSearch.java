// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch, not served; the
// real one asks AMap's web service). It searches a small local list of places that a setting
// gives: the static setPois(...) a test calls, or the system property
// amap.pois=title,lat,lng[,city[,district[,address[,province]]]];... . A search keeps the places
// inside the bound's radius whose title holds the keyword and whose city matches the query's city
// (when both are given), nearest first when the bound asks for it, at most one page. The result
// comes on the main thread with code 1000, as from the real service.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static List<PoiItem> pois;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;

        /** The local places carry no category, so the category does not narrow the search. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    /** Test hook: the places every search looks through from now on (null: back to the setting). */
    public static void setPois(List<PoiItem> items) {
        pois = items;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The filtering runs here on the caller's thread before anything is posted, so this call
     * returns only once the search is done and only the delivery waits for the main looper. The
     * real searchPOIAsyn returns at once and searches over the network in the background.
     */
    public void searchPOIAsyn() {
        final Query searched = query;
        final ArrayList<PoiItem> found = search(searched);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(searched, found), 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search(Query q) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : pois != null ? pois : fromSetting()) {
            if (q.keyword != null && !q.keyword.isEmpty() && !item.getTitle().contains(q.keyword)) {
                continue;
            }
            if (q.city != null && !q.city.isEmpty() && !item.getCityName().isEmpty() && !q.city.equals(item.getCityName())) {
                continue;
            }
            if (bound != null && distance(item) > bound.radiusInMeters) {
                continue;
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a), distance(b));
                }
            });
        }
        while (found.size() > q.pageSize) {
            found.remove(found.size() - 1);
        }
        return found;
    }

    private float distance(PoiItem item) {
        LatLonPoint p = item.getLatLonPoint();
        return AMapUtils.calculateLineDistance(new LatLng(bound.center.getLatitude(), bound.center.getLongitude()),
                new LatLng(p.getLatitude(), p.getLongitude()));
    }

    private static List<PoiItem> fromSetting() {
        List<PoiItem> items = new ArrayList<>();
        String setting = System.getProperty("amap.pois", "");
        for (String entry : setting.split(";")) {
            String[] f = entry.split(",", -1);
            if (f.length < 3) {
                continue;
            }
            try {
                PoiItem item = new PoiItem(new LatLonPoint(Double.parseDouble(f[1].trim()), Double.parseDouble(f[2].trim())),
                        f[0].trim(), f.length > 5 ? f[5].trim() : "");
                item.setCityName(f.length > 3 ? f[3].trim() : "");
                item.setAdName(f.length > 4 ? f[4].trim() : "");
                item.setProvinceName(f.length > 6 ? f[6].trim() : "");
                items.add(item);
            } catch (NumberFormatException e) {
                // an entry without numbers is no place
            }
        }
        return items;
    }
}
