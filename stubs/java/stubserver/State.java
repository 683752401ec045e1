package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's in-memory data, loaded fresh for each server from the resource
 * /stubserver/seed.json. Seed objects stay fastjson JSONObjects; keys starting with "_" belong to
 * the server (ids, passwords, links between objects, flags) and pub() strips them from anything
 * that goes out. Orders and notices give their age in "_age_minutes", turned into times at load.
 * The server runs every endpoint while holding this object's lock.
 */
final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A send or booking time as the app sends it: the hour of one or two digits, seconds optional. */
    static final DateTimeFormatter SEND_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm[:ss]");
    static final SecureRandom RANDOM = new SecureRandom();

    final JSONObject update;
    final JSONArray teams;
    final JSONArray accounts;
    final JSONArray agreements;
    final JSONArray areas;
    final JSONArray couriers;
    final JSONArray drivers;
    final JSONArray notices;
    final JSONArray coupons;
    final JSONArray orders;

    /** token → account _id */
    final Map<String, String> tokens = new HashMap<>();
    /** SMS key (tel, or tel@login_name) → {code, at} */
    final Map<String, JSONObject> smsCodes = new HashMap<>();
    /** Nonces ("once") of SMS requests already signed, so a signed request cannot be replayed. */
    final Set<String> usedNonces = new HashSet<>();
    /** captcha vid → {text, at} */
    final Map<String, JSONObject> captchas = new HashMap<>();
    String lastCaptchaVid;
    /** Failed password logins per account name or phone, as typed. */
    final Map<String, Integer> loginFailures = new HashMap<>();
    /** Files served under /files/: seed images, later uploads. */
    final Map<String, byte[]> files = new HashMap<>();

    private State(JSONObject seed) {
        update = seed.getJSONObject("update");
        teams = seed.getJSONArray("teams");
        accounts = seed.getJSONArray("accounts");
        agreements = seed.getJSONArray("agreements");
        areas = seed.getJSONArray("areas");
        couriers = seed.getJSONArray("couriers");
        drivers = seed.getJSONArray("drivers");
        notices = seed.getJSONArray("notices");
        coupons = seed.getJSONArray("coupons");
        orders = seed.getJSONArray("orders");
        long now = nowSeconds();
        for (JSONObject order : objects(orders)) {
            long created = now - order.getLongValue("_age_minutes") * 60;
            order.put("_created_at", created);
            order.put("create_time", time(created));
            order.put("update_time", time(created));
        }
        for (JSONObject notice : objects(notices)) {
            notice.put("create_time", time(now - notice.getLongValue("_age_minutes") * 60));
        }
        for (JSONObject image : objects(seed.getJSONArray("images"))) {
            files.put(image.getString("name"), FileApi.png(image.getString("name"),
                    image.getIntValue("w"), image.getIntValue("h"), image.getString("color"), false));
        }
    }

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /stubserver/seed.json is not on the class path");
            }
            return new State(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    /** The objects of the list whose key holds the value (compared as text). */
    static List<JSONObject> where(JSONArray array, String key, Object value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : objects(array)) {
            if (String.valueOf(value).equals(o.getString(key))) {
                list.add(o);
            }
        }
        return list;
    }

    static JSONObject first(JSONArray array, String key, Object value) {
        List<JSONObject> list = where(array, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A copy without the server's own "_" keys. */
    static JSONObject pub(JSONObject o) {
        JSONObject copy = new JSONObject();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.put(e.getKey(), e.getValue());
            }
        }
        return copy;
    }

    JSONObject accountByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : first(accounts, "_id", id);
    }

    /** A new random token bound to the account. */
    String login(JSONObject account) {
        String token = randomHex(16);
        tokens.put(token, account.getString("_id"));
        return token;
    }

    JSONObject team(JSONObject account) {
        return first(teams, "team_id", account.getString("_team_id"));
    }

    /** The User model of the account, with its team. */
    JSONObject user(JSONObject account) {
        JSONObject user = pub(account);
        user.put("team", pub(team(account)));
        return user;
    }

    /** The open area that contains the "longitude,latitude" point, or null. */
    JSONObject areaAt(String tag) {
        double[] p = point(tag);
        for (JSONObject area : objects(areas)) {
            if (inside(area.getJSONArray("polygon"), p[0], p[1])) {
                return area;
            }
        }
        return null;
    }

    /** Parses "longitude,latitude", failing with code 400 on anything else. */
    static double[] point(String tag) {
        try {
            String[] parts = tag.split(",");
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            if (parts.length == 2 && Math.abs(lng) <= 180 && Math.abs(lat) <= 90) {
                return new double[]{lng, lat};
            }
        } catch (RuntimeException ignored) {
            // falls through to the failure below
        }
        throw Call.fail(400, "坐标格式错误");
    }

    /** Ray casting over the polygon's [longitude, latitude] corners. */
    private static boolean inside(JSONArray polygon, double lng, double lat) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double xi = polygon.getJSONArray(i).getDoubleValue(0), yi = polygon.getJSONArray(i).getDoubleValue(1);
            double xj = polygon.getJSONArray(j).getDoubleValue(0), yj = polygon.getJSONArray(j).getDoubleValue(1);
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /** Great-circle distance in metres between two [longitude, latitude] points. */
    static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault()).format(TIME);
    }

    /** Parses a send or booking time ("2026-12-18 5:30" or "… 22:40"), failing with code 400 and the message. */
    static LocalDateTime sendTime(String text, String failure) {
        try {
            return LocalDateTime.parse(text.trim(), SEND_TIME);
        } catch (RuntimeException e) {
            throw Call.fail(400, failure);
        }
    }

    static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }
}
