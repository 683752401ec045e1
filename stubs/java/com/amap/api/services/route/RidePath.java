// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.route;

import java.util.List;

/**
 * A route found by RouteSearch: its legs in order and its length in metres.
 */
public class RidePath {
    private final List<RideStep> steps;
    private final float distance;

    RidePath(List<RideStep> steps, float distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }
}
