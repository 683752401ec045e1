// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.help;

/**
 * A keyword to complete, and the city to look in; only with setCityLimit(true) are places outside
 * the city left out.
 */
public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
