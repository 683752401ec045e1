// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.route;

/**
 * The answer type of OnRouteSearchListener.onBusRouteSearched; the app asks for no bus routes, so
 * the stand-in never makes one.
 */
public class BusRouteResult {

    private BusRouteResult() {
    }
}
