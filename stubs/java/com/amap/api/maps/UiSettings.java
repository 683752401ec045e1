// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps;

/**
 * The map's own controls. The stand-in map draws none, so the setting is only kept.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
