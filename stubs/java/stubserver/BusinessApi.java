package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The business tab: the open area around a point ("longitude,latitude" in "tag") decides which
 * businesses ("1" send, "2" help buy, "4" universal help, "8" drive) and pages it offers, and the
 * couriers and drivers nearby.
 */
final class BusinessApi {

    /** How far away couriers and drivers count as nearby. */
    private static final double NEAR_METERS = 5000;
    /** A driver's speed for the arrival estimate, in metres per minute (24 km/h). */
    private static final double DRIVER_METERS_PER_MINUTE = 400;

    private BusinessApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.api("merchant/merchant/getOpenBusiness", true, call -> openBusiness(state, call));
        server.api("merchant/merchant/checkAddress", true, call -> checkAddress(state, call));
        server.api("merchant/merchant/getBuyTypeList", true, call -> areaWith(state, call, "2").getJSONObject("help_buy"));
        server.api("merchant/merchant/getHelpTypeList", true, call -> areaWith(state, call, "4").getJSONObject("universal_help"));
        server.api("merchant/order/getDriverPreConf", true, call -> areaWith(state, call, "8").getJSONObject("drive_pre"));
        server.api("merchant/courier/getNearCouriers", true, call -> {
            JSONArray positions = new JSONArray();
            double[] at = State.point(call.param("tag"));
            for (JSONObject courier : State.objects(state.couriers)) {
                if (courier.getBooleanValue("_online") && State.meters(at, State.point(courier.getString("_tag"))) <= NEAR_METERS) {
                    positions.add(courier.getString("_tag"));
                }
            }
            return positions;
        });
        server.api("merchant/merchant/getNearDriver", true, call -> nearDrivers(state, call));
    }

    /** The businesses and notice banners of the area at the point; none outside every area. */
    private static Object openBusiness(State state, Call call) {
        JSONObject area = state.areaAt(call.param("tag"));
        JSONObject data = new JSONObject();
        data.put("business_auth", area == null ? new JSONArray() : area.getJSONArray("business"));
        data.put("notice_config", area == null ? new JSONArray() : area.getJSONArray("notice_config"));
        return data;
    }

    /** is_use "1" when the point lies in an area that has the business, with that area's agent. */
    private static Object checkAddress(State state, Call call) {
        JSONObject area = state.areaAt(call.need("tag"));
        boolean open = area != null && area.getJSONArray("business").contains(call.need("business_type"));
        JSONObject data = new JSONObject();
        data.put("is_use", open ? "1" : "0");
        data.put("agent_id", open ? area.getString("agent_id") : "");
        data.put("has_recommend_address", "0");
        return data;
    }

    /** The area at the point, failing when there is none or it lacks the business. */
    private static JSONObject areaWith(State state, Call call, String business) {
        JSONObject area = state.areaAt(call.param("tag"));
        if (area == null || !area.getJSONArray("business").contains(business)) {
            throw Call.fail(400, "当前地区暂未开通该业务");
        }
        return area;
    }

    /** Online drivers nearby, and the minutes the nearest needs to get there. */
    private static Object nearDrivers(State state, Call call) {
        double[] at = State.point(call.param("tag"));
        JSONArray positions = new JSONArray();
        double nearest = Double.MAX_VALUE;
        for (JSONObject driver : State.objects(state.drivers)) {
            double meters = State.meters(at, State.point(driver.getString("_tag")));
            if (driver.getBooleanValue("_online") && meters <= NEAR_METERS) {
                positions.add(driver.getString("_tag"));
                nearest = Math.min(nearest, meters);
            }
        }
        JSONObject data = new JSONObject();
        data.put("driver_list", positions);
        data.put("use_time", positions.isEmpty() ? "" : String.valueOf(Math.max(1, Math.round(nearest / DRIVER_METERS_PER_MINUTE))));
        return data;
    }
}
