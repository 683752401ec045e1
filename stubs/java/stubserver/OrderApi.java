package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The account's orders. An order's "status" is "1" to send, or to pay while its "state" is "0"; a
 * paid status-"1" order without a delivery team (team_id empty or "0") waits to be sent to one,
 * with a team it waits like "2" and "3" for a courier; then "4" to pick up, "5" on the way, "6"
 * done, "7" cancelled. The order tabs ask for these by status: 0 all, 1 to send, 100 to pay, 3 to
 * take, 4, 5, 6 and 7 as they are. An order left unpaid for PAY_SECONDS is cancelled (repeal_type
 * "2").
 */
final class OrderApi {

    private static final long PAY_SECONDS = 15 * 60;
    private static final int[] COUNTED = {1, 100, 3, 4, 5, 0};
    private static final String[] COUNT_KEYS = {"wait_send_count", "wait_pay_count", "wait_get_count",
            "wait_take_count", "send_count", "all_count"};

    private OrderApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.api("merchant/order/getStatusOrders", true, call -> statusOrders(state, call));
        server.api("merchant/order/getWaitPayCount", true, call -> {
            JSONObject data = new JSONObject();
            data.put("wait_pay", String.valueOf(select(ordersOf(state, call.account(), call.param("business_type")), 100).size()));
            return data;
        });
        server.api("merchant/merchant/needPayAbnormalOrder", true, call -> {
            boolean needPay = false;
            for (JSONObject order : ordersOf(state, call.account(), null)) {
                needPay |= "1".equals(order.getString("need_pay_abnormal_order")) && !isOver(order);
            }
            JSONObject data = new JSONObject();
            data.put("need_pay", needPay ? "1" : "0");
            return data;
        });
        server.api("merchant/merchant/checkUserInfo", true, call -> {
            String driving = "0";
            for (JSONObject order : ordersOf(state, call.account(), "8")) {
                if (order.getIntValue("status") >= 2 && order.getIntValue("status") <= 5) {
                    driving = order.getString("order_id");
                }
            }
            JSONObject data = new JSONObject();
            data.put("driving_order_id", driving);
            return data;
        });
    }

    /** One page (from 1) of the orders of the status, newest first, with the counts per tab. */
    private static Object statusOrders(State state, Call call) {
        List<JSONObject> orders = ordersOf(state, call.account(), call.param("business_type"));
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, Math.min(100, call.intParam("size", 15)));
        JSONObject stat = new JSONObject();
        for (int i = 0; i < COUNTED.length; i++) {
            int count = select(orders, COUNTED[i]).size();
            stat.put(COUNT_KEYS[i], count > 99 ? "99+" : String.valueOf(count));
        }
        List<JSONObject> selected = select(orders, call.intParam("status", 0));
        selected.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("_created_at")).reversed());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(selected.size(), page * size); i++) {
            list.add(out(state, selected.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put("order_stat", stat);
        data.put("orders", list);
        return data;
    }

    /** The account's orders of the business (all with null), unpaid ones past time cancelled first. */
    private static List<JSONObject> ordersOf(State state, JSONObject account, String businessType) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : State.where(state.orders, "_account", account.getString("_id"))) {
            if (unpaid(order) && State.nowSeconds() >= order.getLongValue("_created_at") + PAY_SECONDS) {
                order.put("status", "7");
                order.put("repeal_type", "2");
                order.put("update_time", State.time(order.getLongValue("_created_at") + PAY_SECONDS));
            }
            if (businessType == null || businessType.equals(order.getString("business_type"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static List<JSONObject> select(List<JSONObject> orders, int status) {
        List<JSONObject> selected = new ArrayList<>();
        for (JSONObject order : orders) {
            String s = order.getString("status");
            boolean waiting = "1".equals(s) && !unpaid(order);
            boolean teamless = order.getString("team_id") == null || "".equals(order.getString("team_id"))
                    || "0".equals(order.getString("team_id"));
            boolean match;
            switch (status) {
                case 0:
                    match = true;
                    break;
                case 100:
                    match = unpaid(order);
                    break;
                case 1:
                    match = waiting && teamless;
                    break;
                case 3:
                    match = "2".equals(s) || "3".equals(s) || waiting && !teamless;
                    break;
                default:
                    match = String.valueOf(status).equals(s);
            }
            if (match) {
                selected.add(order);
            }
        }
        return selected;
    }

    private static boolean unpaid(JSONObject order) {
        return "1".equals(order.getString("status")) && "0".equals(order.getString("state"));
    }

    private static boolean isOver(JSONObject order) {
        return "6".equals(order.getString("status")) || "7".equals(order.getString("status"));
    }

    /** The Order model: the order with its courier and, while unpaid, the seconds left to pay. */
    private static JSONObject out(State state, JSONObject order) {
        JSONObject out = State.pub(order);
        JSONObject courier = State.first(state.couriers, "courier_id", order.getString("_courier_id"));
        if (courier != null) {
            out.put("courier", State.pub(courier));
        }
        if (unpaid(order)) {
            long left = order.getLongValue("_created_at") + PAY_SECONDS - State.nowSeconds();
            out.put("out_pay_time", String.valueOf(Math.max(0, left)));
        }
        return out;
    }
}
