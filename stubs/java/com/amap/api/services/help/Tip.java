// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * One suggestion of Inputtips: a place's name, point, district (province, city and district run
 * together, e.g. "浙江省杭州市西湖区") and street address.
 */
public class Tip {
    private final LatLonPoint point;
    private final String name;
    private final String district;
    private final String address;

    Tip(LatLonPoint point, String name, String district, String address) {
        this.point = point;
        this.name = name;
        this.district = district;
        this.address = address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
