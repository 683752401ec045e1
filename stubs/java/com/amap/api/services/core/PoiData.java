// Stand-in plumbing for the AMap SDK stand-in, written for this project; not part of the SDK and
// not called by the app.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The places that the stand-in search services (PoiSearch, Inputtips) search: the POI data file
 * /pois.json on the class path, a JSON array of objects with name, address, lat, lng, province,
 * city and district (the file also gives each place's adcode, unused here), read once.
 */
public final class PoiData {
    private static List<Place> places;

    private PoiData() {
    }

    /**
     * One place of the data file.
     */
    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final LatLonPoint point;

        private Place(JSONObject json) {
            name = json.getString("name");
            address = json.getString("address");
            province = json.getString("province");
            city = json.getString("city");
            district = json.getString("district");
            point = new LatLonPoint(json.getDoubleValue("lat"), json.getDoubleValue("lng"));
        }

        public PoiItem toPoiItem() {
            return new PoiItem(point, name, address);
        }
    }

    /**
     * The places whose name or address contains the keyword (all of them for an empty keyword), in
     * the city unless city is empty ("杭州" and "杭州市" are the same city); name matches come before
     * address matches, each in file order.
     */
    public static List<Place> find(String keyword, String city) {
        List<Place> byName = new ArrayList<>();
        List<Place> byAddress = new ArrayList<>();
        for (Place place : all()) {
            if (!isEmpty(city) && !sameCity(place.city, city)) continue;
            if (isEmpty(keyword) || place.name.contains(keyword)) {
                byName.add(place);
            } else if (place.address.contains(keyword)) {
                byAddress.add(place);
            }
        }
        byName.addAll(byAddress);
        return byName;
    }

    private static synchronized List<Place> all() {
        if (places == null) {
            List<Place> loaded = new ArrayList<>();
            JSONArray array = JSON.parseArray(read());
            for (int i = 0; i < array.size(); i++) {
                loaded.add(new Place(array.getJSONObject(i)));
            }
            places = Collections.unmodifiableList(loaded);
        }
        return places;
    }

    private static String read() {
        try (InputStream in = PoiData.class.getResourceAsStream("/pois.json")) {
            if (in == null) {
                throw new IllegalStateException("/pois.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /pois.json", e);
        }
    }

    private static boolean sameCity(String a, String b) {
        return withoutSuffix(a).equals(withoutSuffix(b));
    }

    private static String withoutSuffix(String city) {
        String trimmed = city.trim();
        return trimmed.endsWith("市") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
