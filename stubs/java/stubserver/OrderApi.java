package stubserver;

import com.alibaba.fastjson.JSON;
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
        JSONObject details = load().getJSONObject("details");
        for (JSONObject order : State.objects(state.orders)) {
            JSONObject more = details.getJSONObject(order.getString("order_id"));
            if (more != null) {
                order.putAll(JSON.parseObject(more.toJSONString()));
                for (JSONObject change : State.objects(order.getJSONArray("abnormal_info"))) {
                    change.put("create_time", State.time(order.getLongValue("_created_at") + 600));
                }
            }
        }
        // The customer's finished order 1102 is followed by fifteen older ones like it, so that its
        // lists run past one page of 15.
        JSONObject finished = State.first(state.orders, "order_id", "1102");
        for (int i = 1; i <= 15; i++) {
            JSONObject older = JSON.parseObject(finished.toJSONString());
            long created = finished.getLongValue("_created_at") - i * 3600L;
            older.put("order_id", String.valueOf(1110 + i));
            older.put("order_no", "SD2025" + (1110 + i));
            older.put("order_mark", String.valueOf(10 + i));
            older.put("_created_at", created);
            older.put("create_time", State.time(created));
            older.put("update_time", State.time(created));
            state.orders.add(older);
        }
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
        server.raw("pay/order/", (call, exchange) -> {
            JSONObject order = State.first(state.orders, "order_id", call.path.substring(call.path.lastIndexOf('/') + 1));
            String page = order == null ? "<html><body>订单不存在</body></html>"
                    : "<html><body><h3>订单" + order.getString("order_no") + "待支付</h3><p>本服务器不接收在线支付</p></body></html>";
            StubServer.send(exchange, order == null ? 404 : 200, "text/html;charset=UTF-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        server.api("merchant/order/getOrder", true, call -> out(state, call.account(), own(state, call)));
        server.api("api/order/getSimpleOrderInfo", true, call -> out(state, call.account(), own(state, call)));
        server.api("merchant/order/getHelpPayOrderUrl", true, call -> {
            JSONObject order = own(state, call);
            if (!unpaid(order)) {
                throw Call.fail(400, "订单无需代付");
            }
            JSONObject data = new JSONObject();
            data.put("help_pay_url", "http://" + call.host + "/pay/order/" + order.getString("order_id") + "?help=1");
            return data;
        });
        server.api("merchant/order/paySendOrder", true, call -> {
            JSONObject order = own(state, call);
            if (!unpaid(order)) {
                throw Call.fail(400, "订单无需支付");
            }
            return payPage(call, order, order.getString("merchant_pay_fee"));
        });
        server.api("merchant/order/repealOrder", true, call -> repeal(state, call, own(state, call)));
        server.api("merchant/order/orderSubsidy", true, call -> {
            JSONObject order = own(state, call);
            if (!needsSubsidy(order)) {
                throw Call.fail(400, "订单无需支付白跑费");
            }
            pay(state, call, order, SUBSIDY, 202);
            order.put("subsidy", SUBSIDY);
            cancel(order, "1");
            return null;
        });
        server.api("merchant/order/printOrder", true, call -> {
            JSONObject order = own(state, call);
            if ("7".equals(order.getString("status"))) {
                throw Call.fail(400, "订单已取消，无法打印");
            }
            order.put("_prints", order.getIntValue("_prints") + 1);
            return null;
        });
        server.api("merchant/order/addTip", true, call -> {
            JSONObject order = own(state, call);
            String tip = money(call.need("tip"));
            if (unpaid(order) || "7".equals(order.getString("status"))) {
                throw Call.fail(400, "当前订单状态不能追加小费");
            }
            pay(state, call, order, tip, 201);
            order.put("tip", money(new java.math.BigDecimal(order.getString("tip") == null ? "0" : order.getString("tip"))
                    .add(new java.math.BigDecimal(tip)).toPlainString()));
            return null;
        });
        server.api("merchant/order/appendOrderNote", true, call -> {
            JSONObject order = own(state, call);
            if (isOver(order)) {
                throw Call.fail(400, "订单已结束，不能追加备注");
            }
            order.put("append_order_note", call.param("append_order_note"));
            String photos = call.param("append_order_photo");
            JSONArray list = new JSONArray();
            for (String url : photos == null ? new String[0] : photos.split(",")) {
                if (!url.trim().isEmpty()) {
                    list.add(url.trim());
                }
            }
            order.put("append_order_photo", list);
            return null;
        });
        server.api("merchant/order/commentOrder", true, call -> {
            JSONObject order = own(state, call);
            int score = call.intParam("score", 0);
            if (!"6".equals(order.getString("status"))) {
                throw Call.fail(400, "订单未完成，不能评价");
            }
            if (order.getIntValue("is_comment") == 1) {
                throw Call.fail(400, "订单已评价");
            }
            if (score < 1 || score > 5) {
                throw Call.fail(400, "请选择评分");
            }
            order.put("is_comment", 1);
            order.put("_score", score);
            order.put("_comment", call.param("content"));
            return null;
        });
        server.api("merchant/order/getOrderLog", true, call -> log(state, own(state, call)));
        server.api("merchant/order/payAbnormalOrder", true, call -> {
            JSONObject order = own(state, call);
            if (!"1".equals(order.getString("need_pay_abnormal_order"))) {
                throw Call.fail(400, "没有待支付的异常费用");
            }
            pay(state, call, order, order.getString("_abnormal_fee"), 202);
            order.put("need_pay_abnormal_order", "0");
            return null;
        });
        server.api("merchant/abnormalOrder/appeal", true, call -> {
            JSONObject order = own(state, call);
            if (!"1".equals(order.getString("is_abnormal"))) {
                throw Call.fail(400, "订单没有异常变更");
            }
            if (order.getBooleanValue("_appealed")) {
                throw Call.fail(400, "已提交申诉，请等待处理");
            }
            order.put("_appealed", true);
            return null;
        });
        server.api("merchant/order/listSearchSendingOrders", true, call -> {
            String search = call.need("search");
            JSONArray list = new JSONArray();
            for (JSONObject order : ordersOf(state, call.account(), null)) {
                boolean match = false;
                for (String key : new String[]{"order_no", "order_mark", "customer_name", "customer_tel", "customer_address"}) {
                    match |= order.getString(key) != null && order.getString(key).contains(search);
                }
                if (match && !isOver(order)) {
                    list.add(out(state, call.account(), order));
                }
            }
            return list;
        });
        server.api("merchant/order/getHistoryOrders", true, call -> {
            String start = call.need("start_time");
            String end = call.need("end_time");
            List<JSONObject> selected = new ArrayList<>();
            for (JSONObject order : ordersOf(state, call.account(), null)) {
                String day = order.getString("create_time").substring(0, 10);
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    selected.add(order);
                }
            }
            return page(state, call, ordersOf(state, call.account(), null), selected);
        });
        server.api("merchant/stat/getOrderStat", true, call -> stat(state, call));
        server.api("merchant/calc/calcTpFee", true, call -> {
            JSONObject order = waitingTeam(own(state, call));
            order.put("_tp_key", State.randomHex(8));
            JSONObject data = new JSONObject();
            data.put("pay_fee", order.getString("merchant_pay_fee"));
            data.put("order_key", order.getString("_tp_key"));
            return data;
        });
        server.api("merchant/order/getTpUseCoupons1", true, call -> {
            JSONObject order = tpOrder(own(state, call), call);
            JSONArray list = new JSONArray();
            for (JSONObject coupon : State.where(state.coupons, "_account", call.account().getString("_id"))) {
                if (usable(coupon, order)) {
                    JSONObject out = State.pub(coupon);
                    // In the list is_use 1 reads "usable for this order", as the app counts it.
                    out.put("is_use", 1);
                    list.add(out);
                }
            }
            return list;
        });
        server.api("merchant/order/dealTpOrder", true, call -> {
            JSONObject order = tpOrder(own(state, call), call);
            String payType = call.need("pay_type");
            java.math.BigDecimal fee = new java.math.BigDecimal(order.getString("merchant_pay_fee"));
            JSONObject coupon = call.param("coupon_id") == null ? null
                    : State.first(state.coupons, "id", call.param("coupon_id"));
            if (coupon != null && (!call.account().getString("_id").equals(coupon.getString("_account")) || !usable(coupon, order))) {
                throw Call.fail(400, "优惠券不可用");
            }
            if (coupon != null) {
                fee = fee.subtract(discount(coupon, fee)).max("1".equals(payType) ? new java.math.BigDecimal("0.01") : java.math.BigDecimal.ZERO);
            }
            JSONObject data = new JSONObject();
            data.put("pay_type", payType);
            if ("3".equals(payType)) {
                pay(state, call, order, money(fee.toPlainString()), 400);
                if (coupon != null) {
                    coupon.put("is_use", 1);
                    coupon.put("remain_num", String.valueOf(coupon.getIntValue("remain_num") - 1));
                }
                order.put("team_id", call.account().getString("_team_id"));
                order.put("remark", "");
                order.remove("_tp_key");
                return data;
            }
            if (!"1".equals(payType)) {
                throw Call.fail(400, "不支持的支付方式");
            }
            data.putAll(payPage(call, order, money(fee.toPlainString())));
            return data;
        });
    }

    /** The details of seeded orders (abnormal changes and their fees) from /stubserver/orders.json. */
    private static JSONObject load() {
        try (java.io.InputStream in = OrderApi.class.getResourceAsStream("/stubserver/orders.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the no-show fee is, and after how many minutes of the courier's wait it is due. */
    static final String SUBSIDY = "3.00";
    static final int SUBSIDY_MINUTES = 5;

    /** The order_id parameter's order, when it is the account's. */
    private static JSONObject own(State state, Call call) {
        JSONObject order = State.first(state.orders, "order_id", call.need("order_id"));
        if (order == null || !call.account().getString("_id").equals(order.getString("_account"))) {
            throw Call.fail(400, "订单不存在");
        }
        ordersOf(state, call.account(), null);
        return order;
    }

    /** Cancels the order while no courier has it, or after the courier's short wait; 210 asks for the no-show fee. */
    private static Object repeal(State state, Call call, JSONObject order) {
        String s = order.getString("status");
        if (needsSubsidy(order)) {
            JSONObject data = new JSONObject();
            data.put("out_time", String.valueOf(SUBSIDY_MINUTES));
            data.put("subsidy", SUBSIDY);
            throw new Call.Fail(210, "配送员已到店等待，取消需支付白跑费", data);
        }
        if (!"1".equals(s) && !"2".equals(s) && !"3".equals(s) && !"4".equals(s)) {
            throw Call.fail(400, "7".equals(s) ? "订单已取消" : "订单配送中，无法取消");
        }
        if (!unpaid(order) && "1".equals(order.getString("pay_type"))) {
            order.put("_refunded", order.getString("merchant_pay_fee"));
        } else if (!unpaid(order) && "3".equals(order.getString("pay_type"))) {
            JSONObject account = call.account();
            account.put("_balance", money(new java.math.BigDecimal(account.getString("_balance"))
                    .add(new java.math.BigDecimal(order.getString("merchant_pay_fee"))).toPlainString()));
        }
        cancel(order, "1");
        return null;
    }

    private static void cancel(JSONObject order, String repealType) {
        order.put("status", "7");
        order.put("repeal_type", repealType);
        order.put("_repealed_at", State.nowSeconds());
        order.put("update_time", State.time(State.nowSeconds()));
    }

    /**
     * The courier of a status-4 order has waited past SUBSIDY_MINUTES since accepting it, or
     * serves a universal-help order (status 5 of business 4): cancelling then costs the no-show fee.
     */
    private static boolean needsSubsidy(JSONObject order) {
        String s = order.getString("status");
        return "4".equals(s) && State.nowSeconds() - acceptedAt(order) >= SUBSIDY_MINUTES * 60L
                || "5".equals(s) && "4".equals(order.getString("business_type"));
    }

    private static long acceptedAt(JSONObject order) {
        return order.containsKey("_accepted_at") ? order.getLongValue("_accepted_at") : order.getLongValue("_created_at") + 120;
    }

    /**
     * Pays the amount for the order: from the reserves when the order was paid from them, else
     * online, which stays unpaid: fails with the code and the server's pay page.
     */
    private static void pay(State state, Call call, JSONObject order, String amount, int onlineCode) {
        JSONObject account = call.account();
        java.math.BigDecimal balance = new java.math.BigDecimal(account.getString("_balance"));
        if ("3".equals(order.getString("pay_type")) || onlineCode == 400) {
            if (balance.compareTo(new java.math.BigDecimal(amount)) < 0) {
                throw Call.fail(400, "储备金余额不足");
            }
            account.put("_balance", money(balance.subtract(new java.math.BigDecimal(amount)).toPlainString()));
            return;
        }
        throw new Call.Fail(onlineCode, "请在线支付", payPage(call, order, amount));
    }

    /** The pay data OnlinePayActivity reads: the server's own pay page, which never completes. */
    private static JSONObject payPage(Call call, JSONObject order, String amount) {
        JSONObject data = new JSONObject();
        data.put("order_id", order.getString("order_id"));
        data.put("price", amount);
        data.put("pay_url", "http://" + call.host + "/pay/order/" + order.getString("order_id"));
        return data;
    }

    static String money(String value) {
        try {
            java.math.BigDecimal amount = new java.math.BigDecimal(value.trim()).setScale(2, java.math.RoundingMode.HALF_UP);
            if (amount.signum() > 0) {
                return amount.toPlainString();
            }
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw Call.fail(400, "金额格式错误");
    }

    /** A paid status-1 order that no team has yet. */
    private static JSONObject waitingTeam(JSONObject order) {
        String team = order.getString("team_id");
        if (!"1".equals(order.getString("status")) || unpaid(order) || !(team == null || team.isEmpty() || "0".equals(team))) {
            throw Call.fail(400, "订单已发往配送");
        }
        return order;
    }

    private static JSONObject tpOrder(JSONObject order, Call call) {
        waitingTeam(order);
        if (order.getString("_tp_key") == null || !order.getString("_tp_key").equals(call.param("order_key"))) {
            throw Call.fail(400, "费用已变化，请重新计算");
        }
        return order;
    }

    private static boolean usable(JSONObject coupon, JSONObject order) {
        return coupon.getIntValue("is_use") == 0 && coupon.getIntValue("remain_num") > 0
                && new java.math.BigDecimal(order.getString("merchant_pay_fee")).compareTo(new java.math.BigDecimal(coupon.getString("least"))) >= 0;
    }

    /** Type 1 takes coupon_money off; type 2 takes off (10 - rate) tenths, at most coupon_rate_max_money. */
    private static java.math.BigDecimal discount(JSONObject coupon, java.math.BigDecimal fee) {
        if ("2".equals(coupon.getString("coupon_type"))) {
            java.math.BigDecimal off = fee.multiply(java.math.BigDecimal.TEN.subtract(new java.math.BigDecimal(coupon.getString("coupon_rate"))))
                    .divide(java.math.BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP);
            return off.min(new java.math.BigDecimal(coupon.getString("coupon_rate_max_money")));
        }
        return new java.math.BigDecimal(coupon.getString("coupon_money")).min(fee);
    }

    /** The order's steps so far, newest first. */
    private static JSONArray log(State state, JSONObject order) {
        JSONArray list = new JSONArray();
        JSONObject courier = State.first(state.couriers, "courier_id", order.getString("_courier_id"));
        int s = order.getIntValue("status");
        long created = order.getLongValue("_created_at");
        addLog(list, "订单已创建", order.getString("get_name"), order.getString("get_tel"), created);
        if (!unpaid(order) && order.getIntValue("state") == 1) {
            addLog(list, "订单已支付", order.getString("get_name"), order.getString("get_tel"), created);
        }
        if (courier != null && s >= 4 && s <= 6) {
            addLog(list, "配送员已接单", courier.getString("courier_name"), courier.getString("courier_tel"), acceptedAt(order));
        }
        if (courier != null && s >= 5 && s <= 6) {
            addLog(list, "配送员已取货", courier.getString("courier_name"), courier.getString("courier_tel"),
                    order.containsKey("_picked_at") ? order.getLongValue("_picked_at") : acceptedAt(order) + 300);
        }
        if (courier != null && s == 6) {
            addLog(list, "订单已送达", courier.getString("courier_name"), courier.getString("courier_tel"),
                    order.containsKey("_done_at") ? order.getLongValue("_done_at") : acceptedAt(order) + 1200);
        }
        if (s == 7) {
            addLog(list, "2".equals(order.getString("repeal_type")) ? "支付超时，订单已取消" : "订单已取消",
                    order.getString("get_name"), order.getString("get_tel"),
                    order.containsKey("_repealed_at") ? order.getLongValue("_repealed_at") : created + 60);
        }
        java.util.Collections.reverse(list);
        return list;
    }

    private static void addLog(JSONArray list, String title, String name, String tel, long at) {
        JSONObject entry = new JSONObject();
        entry.put("title", title);
        entry.put("name", name);
        entry.put("tel", tel);
        entry.put("time", State.time(at));
        list.add(entry);
    }

    /** The twelve figures of the account's orders created from start_date to end_date (yyyy-MM-dd). */
    private static JSONObject stat(State state, Call call) {
        String start = call.need("start_date");
        String end = call.need("end_date");
        int[] counts = new int[6];
        java.math.BigDecimal[] sums = new java.math.BigDecimal[5];
        java.util.Arrays.fill(sums, java.math.BigDecimal.ZERO);
        for (JSONObject order : ordersOf(state, call.account(), null)) {
            String day = order.getString("create_time").substring(0, 10);
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0 || unpaid(order)) {
                continue;
            }
            java.math.BigDecimal fee = new java.math.BigDecimal(order.getString("merchant_pay_fee"));
            String s = order.getString("status");
            counts[0]++;
            counts[1] += "1".equals(s) || "2".equals(s) || "3".equals(s) ? 1 : 0;
            counts[2] += "4".equals(s) ? 1 : 0;
            counts[3] += "5".equals(s) ? 1 : 0;
            counts[4] += "6".equals(s) ? 1 : 0;
            counts[5] += "7".equals(s) ? 1 : 0;
            if ("7".equals(s)) {
                continue;
            }
            boolean fund = "3".equals(order.getString("pay_type"));
            sums[0] = sums[0].add(fee);
            sums[fund ? 2 : 1] = sums[fund ? 2 : 1].add(new java.math.BigDecimal(order.getString("order_price")));
            sums[3] = sums[3].add(fund ? java.math.BigDecimal.ZERO : fee);
            sums[4] = sums[4].add(fund ? fee : java.math.BigDecimal.ZERO);
        }
        JSONObject data = new JSONObject();
        String[] countKeys = {"order_count", "wait_get_order_count", "wait_take_order_count", "send_order_count", "over_order", "repeal_order_count"};
        for (int i = 0; i < countKeys.length; i++) {
            data.put(countKeys[i], String.valueOf(counts[i]));
        }
        String[] sumKeys = {"over_total", "online_order_price", "fund_order_price", "merchant_fee", "fund_fee"};
        for (int i = 0; i < sumKeys.length; i++) {
            data.put(sumKeys[i], sums[i].setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
        data.put("online_fee", sums[3].setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return data;
    }

    /**
     * A courier acts on the order, as the courier's app would: takes a waiting order (the nearest
     * online courier whom the account has not blacklisted), picks it up at the pickup point,
     * delivers it at the customer's. Returns the new status.
     */
    static String courierActs(State state, String orderId) {
        JSONObject order = State.first(state.orders, "order_id", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        long now = State.nowSeconds();
        String s = order.getString("status");
        String team = order.getString("team_id");
        boolean waiting = "2".equals(s) || "3".equals(s)
                || "1".equals(s) && !unpaid(order) && team != null && !team.isEmpty() && !"0".equals(team);
        if (waiting) {
            JSONObject account = State.first(state.accounts, "_id", order.getString("_account"));
            JSONObject nearest = null;
            for (JSONObject courier : State.objects(state.couriers)) {
                boolean blacked = CourierApi.blacklist(account).contains(courier.getString("courier_id"));
                if (courier.getBooleanValue("_online") && !blacked && (nearest == null
                        || State.meters(State.point(courier.getString("_tag")), State.point(order.getString("get_tag")))
                        < State.meters(State.point(nearest.getString("_tag")), State.point(order.getString("get_tag"))))) {
                    nearest = courier;
                }
            }
            if (nearest == null) {
                throw new IllegalStateException("no courier online");
            }
            order.put("_courier_id", nearest.getString("courier_id"));
            order.put("_accepted_at", now);
            order.put("status", "4");
        } else if ("4".equals(s)) {
            order.put("_picked_at", now);
            order.put("status", "5");
            State.first(state.couriers, "courier_id", order.getString("_courier_id")).put("_tag", order.getString("get_tag"));
        } else if ("5".equals(s)) {
            order.put("_done_at", now);
            order.put("status", "6");
            State.first(state.couriers, "courier_id", order.getString("_courier_id")).put("_tag", order.getString("customer_tag"));
        } else {
            throw new IllegalStateException("order " + orderId + " has nothing for a courier to do in status " + s);
        }
        order.put("update_time", State.time(now));
        return order.getString("status");
    }

    /** One page (from 1) of the orders of the status, newest first, with the counts per tab. */
    private static Object statusOrders(State state, Call call) {
        List<JSONObject> orders = ordersOf(state, call.account(), call.param("business_type"));
        return page(state, call, orders, select(orders, call.intParam("status", 0)));
    }

    /** One page of the selected orders with the counts of all the orders per tab. */
    private static Object page(State state, Call call, List<JSONObject> orders, List<JSONObject> selected) {
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, Math.min(100, call.intParam("size", 15)));
        JSONObject stat = new JSONObject();
        for (int i = 0; i < COUNTED.length; i++) {
            int count = select(orders, COUNTED[i]).size();
            stat.put(COUNT_KEYS[i], count > 99 ? "99+" : String.valueOf(count));
        }
        selected.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("_created_at")).reversed());
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(selected.size(), page * size); i++) {
            list.add(out(state, call.account(), selected.get(i)));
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

    /**
     * The Order model: the order with its trade number (given on first showing), its courier, when it was sent (send_times, epoch seconds),
     * its lists (photos, proofs, changes; none is an empty list) and the seconds left to pay (0 once nothing is left to pay).
     */
    private static JSONObject out(State state, JSONObject account, JSONObject order) {
        if (order.getString("trade_no") == null) {
            order.put("trade_no", "T" + order.getString("order_no"));
        }
        JSONObject out = State.pub(order);
        JSONObject courier = State.first(state.couriers, "courier_id", order.getString("_courier_id"));
        if (courier != null) {
            out.put("courier", CourierApi.out(account, courier));
        }
        out.put("send_times", order.getLongValue("_created_at"));
        for (String list : new String[]{"photos", "append_order_photo", "special_transport", "over_proof", "abnormal_info"}) {
            if (out.get(list) == null) {
                out.put(list, new JSONArray());
            }
        }
        long left = unpaid(order) ? order.getLongValue("_created_at") + PAY_SECONDS - State.nowSeconds() : 0;
        out.put("out_pay_time", String.valueOf(Math.max(0, left)));
        return out;
    }
}
