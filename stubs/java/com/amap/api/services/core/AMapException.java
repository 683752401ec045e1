// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.core;

/**
 * Result codes of the search services.
 */
public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private AMapException() {
    }
}
