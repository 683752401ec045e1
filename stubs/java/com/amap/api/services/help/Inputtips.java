// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests places of the stand-in's POI data file (see PoiData) for a typed keyword, instead of
 * asking AMap's servers.
 */
public class Inputtips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Posts to the main looper, with code 1000, the places whose name contains the keyword and
     * then those whose address does (none for an empty keyword), limited to the query's city when
     * it asks so.
     */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        if (query.keyword != null && !query.keyword.isEmpty()) {
            String city = query.cityLimit ? query.city : "";
            for (PoiData.Place place : PoiData.find(query.keyword, city)) {
                tips.add(new Tip(place.point, place.name, place.province + place.city + place.district,
                        place.address));
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
