// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches the stand-in's POI data file (see PoiData) instead of AMap's servers.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /**
     * What to look for: places whose name or address contains the keyword (any place for an empty
     * keyword), in the city unless it is empty; the type is not used. Pages hold 20 places unless
     * set and are numbered from 1.
     */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * Only places within radius metres of the centre, nearest first.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Searches now, with the query and bound as they are, and posts the page to the main looper,
     * where the listener set by then gets it with code 1000 (an empty page when nothing matches).
     */
    public void searchPOIAsyn() {
        List<PoiData.Place> found = PoiData.find(query.keyword, query.city);
        if (bound != null) {
            final LatLng center = new LatLng(bound.center.getLatitude(), bound.center.getLongitude());
            List<PoiData.Place> inside = new ArrayList<>();
            for (PoiData.Place place : found) {
                if (distance(center, place) <= bound.radius) {
                    inside.add(place);
                }
            }
            Collections.sort(inside, (a, b) -> Float.compare(distance(center, a), distance(center, b)));
            found = inside;
        }
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i).toPoiItem());
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static float distance(LatLng center, PoiData.Place place) {
        return AMapUtils.calculateLineDistance(center,
                new LatLng(place.point.getLatitude(), place.point.getLongitude()));
    }
}
