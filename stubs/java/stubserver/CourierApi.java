package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The couriers as an account sees them: where the courier of an order is, the account's
 * blacklist (kept on the account as "_blacklist", and skipped when a courier takes orders) and its
 * special couriers, with each courier's online time this month; the seeded lists and times are in
 * /stubserver/couriers.json.
 */
final class CourierApi {

    private static JSONObject data;

    private CourierApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        data = load();
        server.api("merchant/courier/getCourierTag", true, call -> {
            JSONObject order = State.first(state.orders, "order_id", call.need("order_id"));
            if (order == null || !call.account().getString("_id").equals(order.getString("_account"))) {
                throw Call.fail(400, "订单不存在");
            }
            JSONObject courier = State.first(state.couriers, "courier_id", order.getString("_courier_id"));
            String s = order.getString("status");
            if (courier == null || !"4".equals(s) && !"5".equals(s)) {
                throw Call.fail(400, "订单当前没有配送员位置");
            }
            JSONObject out = new JSONObject();
            out.put("latest_point", courier.getString("_tag"));
            return out;
        });
        server.api("merchant/merchant/courierBlacklist", true, call -> {
            JSONArray list = new JSONArray();
            for (Object id : blacklist(call.account())) {
                list.add(out(call.account(), courier(state, String.valueOf(id))));
            }
            return list;
        });
        server.api("merchant/merchant/addCourierBlacklist", true, call -> {
            JSONObject courier = courier(state, call.need("courier_id"));
            JSONArray blacklist = blacklist(call.account());
            if (blacklist.contains(courier.getString("courier_id"))) {
                throw Call.fail(400, "该配送员已在黑名单中");
            }
            blacklist.add(courier.getString("courier_id"));
            return null;
        });
        server.api("merchant/merchant/cancelCourierBlacklist", true, call -> {
            JSONObject courier = courier(state, call.need("courier_id"));
            if (!blacklist(call.account()).remove(courier.getString("courier_id"))) {
                throw Call.fail(400, "该配送员不在黑名单中");
            }
            return null;
        });
        server.api("merchant/team/merchantCheckDistributor", true, call -> {
            JSONArray list = new JSONArray();
            JSONArray ids = data.getJSONObject("special").getJSONArray(call.account().getString("_id"));
            for (Object id : ids == null ? new JSONArray() : ids) {
                JSONObject courier = courier(state, String.valueOf(id));
                JSONObject special = new JSONObject();
                special.put("photo", courier.getString("photo"));
                special.put("user_name", courier.getString("courier_name"));
                special.put("tel", courier.getString("courier_tel"));
                list.add(special);
            }
            return list;
        });
    }

    private static JSONObject courier(State state, String id) {
        JSONObject courier = State.first(state.couriers, "courier_id", id);
        if (courier == null) {
            throw Call.fail(400, "配送员不存在");
        }
        return courier;
    }

    /** The courier ids the account has blacklisted. */
    static JSONArray blacklist(JSONObject account) {
        if (account.getJSONArray("_blacklist") == null) {
            JSONArray seeded = data.getJSONObject("blacklist").getJSONArray(account.getString("_id"));
            account.put("_blacklist", seeded == null ? new JSONArray() : new JSONArray(new java.util.ArrayList<>(seeded)));
        }
        return account.getJSONArray("_blacklist");
    }

    /** The courier as the account sees it: blacked_courier and the online seconds this month. */
    static JSONObject out(JSONObject account, JSONObject courier) {
        JSONObject out = State.pub(courier);
        out.put("blacked_courier", blacklist(account).contains(courier.getString("courier_id")) ? "1" : "0");
        Long seconds = data.getJSONObject("online_seconds").getLong(courier.getString("courier_id"));
        out.put("online_time", String.valueOf(seconds == null ? 0 : seconds));
        return out;
    }

    private static JSONObject load() {
        try (InputStream in = CourierApi.class.getResourceAsStream("/stubserver/couriers.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
