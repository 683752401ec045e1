/*
 * Supplies the view for marker info windows on an AMap map: one inflated layout, reused across
 * calls, showing a single text in a single color. Callers store the text and a color resource with
 * setText; each getInfoWindow call then writes them into the cached view and returns it, so every
 * marker asking for a window gets the same content.
 */
package com.velvefen.area.map.routeOverlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.velvefen.area.R;

public class InfoWindow implements AMap.InfoWindowAdapter {

    /**
     * Inflated on the first getInfoWindow call and reused afterwards, so each call rewrites the
     * same TextView.
     */
    View infoWindow = null;
    private Context mContext;
    private String text;
    private int color;

    public InfoWindow(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.distance_info_window, null);
        }
        TextView tv = infoWindow.findViewById(R.id.tv);
        tv.setText(text);
        // color is a resource id resolved here, so setText has to be called first; until then
        // color is 0, which is not a valid resource id.
        tv.setTextColor(mContext.getResources().getColor(color));
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void setText(String text, int color) {
        this.text = text;
        this.color = color;

    }

}
