package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Designated driving (business "8"): quotes from the pricing rules of /stubserver/drive.json, drive
 * orders and their driving_status (1 waiting, 2 matched, 9 driver at the pickup, 3 driving, 7
 * driver waiting, 8 ended and unpaid, 4 paid, 5 cancelled, 6 not matched), the saved contacts of
 * "order for a friend", payment from the reserves (online payment stays unpaid) and comments. The
 * drivers are played by {@link #driverActs}, which StubServer.driverActs exposes to runs and tests.
 * The shared merchantCalc, getCalcRuleByTag, getWaitPayCount and checkUserInfo answer business 8
 * here and pass every other call on to the handler registered before. A booked order is priced
 * by its booked time (pre_times), others by when they were ordered.
 */
final class DriveApi {

    private final State state;
    private final JSONObject pricing;
    private final JSONArray profiles;
    private final JSONArray contacts;
    private final JSONArray orders;
    /** order_key → quote of merchantCalc, until an order is made from it. */
    private final Map<String, JSONObject> quotes = new HashMap<>();
    private int nextId = 8100;

    private DriveApi(State state, JSONObject seed) {
        this.state = state;
        pricing = seed.getJSONObject("pricing");
        profiles = seed.getJSONArray("profiles");
        contacts = seed.getJSONArray("contacts");
        orders = seed.getJSONArray("orders");
        long now = State.nowSeconds();
        for (JSONObject order : State.objects(orders)) {
            long created = now - order.getLongValue("_age_minutes") * 60;
            order.put("send_times", String.valueOf(created));
            order.put("update_time", State.time(created + order.getLongValue("tack_up_time")));
            order.put("order_no", "D" + order.getString("order_id"));
            price(order, order.getDoubleValue("distance"), order.getLongValue("wait_time"), created);
            if ("4".equals(order.getString("driving_status"))) {
                order.put("trade_no", "T" + created + order.getString("order_id"));
            }
        }
    }

    static DriveApi register(StubServer server) {
        DriveApi drive;
        try (InputStream in = DriveApi.class.getResourceAsStream("/stubserver/drive.json")) {
            drive = new DriveApi(server.state, JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.apiFor("merchant/calc/merchantCalc", "business_type", "8", drive::quote);
        server.apiFor("merchant/calc/getCalcRuleByTag", "business_type", "8", drive::calcRule);
        server.apiFor("merchant/order/getWaitPayCount", "business_type", "8", call -> {
            JSONObject data = new JSONObject();
            data.put("wait_pay", String.valueOf(drive.mine(call, "8").size()));
            return data;
        });
        StubServer.Handler checkUserInfo = server.handler("merchant/merchant/checkUserInfo");
        server.api("merchant/merchant/checkUserInfo", true, call -> {
            JSONObject data = checkUserInfo == null ? new JSONObject() : (JSONObject) checkUserInfo.handle(call);
            for (JSONObject order : drive.mine(call, "1", "2", "9", "3", "7")) {
                data.put("driving_order_id", order.getString("order_id"));
            }
            return data;
        });
        server.api("merchant/order/createDriveOrder", true, drive::create);
        server.api("merchant/order/createMoreDriveOrder", true, drive::createMore);
        server.api("merchant/order/getDriveOrderStatus", true, call -> drive.status(drive.order(call)));
        server.api("merchant/order/getDriveOrders", true, drive::list);
        server.api("merchant/order/repealDriveOrder", true, drive::repeal);
        server.api("merchant/order/againCreateOrder", true, drive::again);
        server.api("merchant/order/payDriverOrder", true, drive::pay);
        // Delivery orders are rated through the same path: those go on to the handler before.
        StubServer.Handler otherComments = server.handler("merchant/order/commentOrder");
        server.api("merchant/order/commentOrder", true, call -> State.first(drive.orders, "order_id", call.need("order_id")) != null
                ? drive.comment(call) : otherComments.handle(call));
        server.api("merchant/order/getMerchantHelpContact", true, call -> {
            JSONArray list = new JSONArray();
            for (JSONObject contact : State.where(drive.contacts, "_account", call.account().getString("_id"))) {
                list.add(State.pub(contact));
            }
            return list;
        });
        server.api("merchant/order/addMerchantHelpContact", true, drive::addContact);
        server.api("merchant/order/delMerchantHelpContact", true, call -> {
            JSONObject contact = State.first(drive.contacts, "id", call.need("id"));
            if (contact == null || !contact.getString("_account").equals(call.account().getString("_id"))) {
                throw Call.fail(400, "联系人不存在");
            }
            drive.contacts.remove(contact);
            return null;
        });
        server.raw("drive/pay", (call, exchange) -> StubServer.send(exchange, 200, "text/html;charset=UTF-8",
                ("<html><body>代驾订单" + call.param("order_id") + "待支付</body></html>").getBytes(StandardCharsets.UTF_8)));
        return drive;
    }

    // ---- quotes and orders ----

    /** The quote for one driver from tag to customer_tag, with the best coupon of the account. */
    private Object quote(Call call) {
        JSONObject account = call.account();
        String tag = call.need("tag");
        String customerTag = call.need("customer_tag");
        open(tag);
        double[] from = State.point(tag);
        double[] to = State.point(customerTag);
        double km = round(State.meters(from, to) * pricing.getDoubleValue("route_factor") / 1000, 1);
        JSONObject quote = new JSONObject();
        quote.put("_account", account.getString("_id"));
        quote.put("get_address", call.need("address"));
        quote.put("get_tag", tag);
        quote.put("customer_address", call.need("customer_address"));
        quote.put("customer_tag", customerTag);
        quote.put("distance", String.valueOf(km));
        price(quote, km, 0, State.nowSeconds());
        JSONObject coupon = bestCoupon(account, quote.getDoubleValue("order_price"));
        double discount = coupon == null ? 0 : discount(coupon, quote.getDoubleValue("order_price"));
        quote.put("_coupon_id", coupon == null ? "0" : coupon.getString("id"));
        quote.put("_coupon_amount", money(discount));
        String key = State.randomHex(8);
        quotes.put(key, quote);

        JSONObject data = new JSONObject();
        data.put("order_key", key);
        data.put("pay_fee", money(quote.getDoubleValue("order_price") - discount));
        data.put("pay_fee_detail", quote.getJSONArray("calc_detail"));
        data.put("distance_desc", km + "km");
        data.put("normal_fee", quote.getString("_normal_fee"));
        data.put("special_fee", quote.getString("_special_fee"));
        data.put("coupon_id", quote.getString("_coupon_id"));
        data.put("coupon_amount", quote.getString("_coupon_amount"));
        Integer minutes = nearestMinutes(tag);
        data.put("get_time", minutes == null ? "" : String.valueOf(minutes));
        data.put("use_time", String.valueOf(Math.max(1, Math.round(km * 1000 / pricing.getDoubleValue("meters_per_minute")))));
        return data;
    }

    private Object create(Call call) {
        JSONObject account = call.account();
        JSONObject quote = quotes.get(call.need("order_key"));
        if (quote == null || !quote.getString("_account").equals(account.getString("_id"))) {
            throw Call.fail(400, "报价已失效，请重新计价");
        }
        unpaidBlocks(call);
        String preTimes = call.need("pre_times");
        if (!"0".equals(preTimes)) {
            preTimes = String.valueOf(State.sendTime(preTimes, "预约时间格式错误").atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        quotes.remove(call.need("order_key"));
        JSONObject order = newOrder(account, quote, call.param("payer"), call.param("user_name"), call.param("user_tel"), preTimes);
        JSONObject coupon = State.first(state.coupons, "id", quote.getString("_coupon_id"));
        if (coupon != null) {
            coupon.put("is_use", 1);
        }
        JSONObject data = new JSONObject();
        data.put("order_id", order.getString("order_id"));
        return data;
    }

    /** count (2 to 4) orders from tag without a destination, each waiting for its own driver. */
    private Object createMore(Call call) {
        JSONObject account = call.account();
        int count = call.intParam("count", 0);
        if (count < 2 || count > 4) {
            throw Call.fail(400, "请选择2到4名司机");
        }
        String payer = call.need("payer");
        open(call.need("tag"));
        unpaidBlocks(call);
        JSONObject from = new JSONObject();
        from.put("get_address", call.need("address"));
        from.put("get_tag", call.need("tag"));
        from.put("distance", "0");
        for (int i = 0; i < count; i++) {
            newOrder(account, from, payer, call.param("user_name"), call.param("tel"), "0");
        }
        JSONObject data = new JSONObject();
        data.put("count", String.valueOf(count));
        return data;
    }

    private JSONObject newOrder(JSONObject account, JSONObject from, String payer, String name, String tel, String preTimes) {
        long now = State.nowSeconds();
        JSONObject order = new JSONObject();
        order.put("order_id", String.valueOf(nextId++));
        order.put("order_no", "D" + order.getString("order_id"));
        order.put("_account", account.getString("_id"));
        order.put("driving_status", "1");
        order.put("pay_type", "0");
        for (String key : new String[]{"get_address", "get_tag", "customer_address", "customer_tag", "distance", "_coupon_id", "_coupon_amount"}) {
            if (from.containsKey(key)) {
                order.put(key, from.getString(key));
            }
        }
        order.put("payer", "2".equals(payer) ? "2" : "1");
        order.put("user_name", name == null ? "" : name);
        order.put("user_tel", tel == null ? "" : tel);
        order.put("pre_times", preTimes);
        order.put("send_times", String.valueOf(now));
        order.put("update_time", State.time(now));
        order.put("tack_up_time", "0");
        order.put("wait_time", "0");
        order.put("is_comment", "0");
        price(order, order.getDoubleValue("distance"), 0, startOf(order));
        orders.add(order);
        return order;
    }

    /** A new order fails with 201 while the account has a drive order ended and not paid. */
    private void unpaidBlocks(Call call) {
        if (!mine(call, "8").isEmpty()) {
            throw Call.fail(201, "您有未支付的代驾订单，请支付后再下单");
        }
    }

    /** Cancelling is free until the driver starts driving. */
    private Object repeal(Call call) {
        JSONObject order = order(call);
        String status = order.getString("driving_status");
        if (!"1".equals(status) && !"2".equals(status) && !"9".equals(status)) {
            throw Call.fail(400, "当前订单状态不可取消");
        }
        order.put("driving_status", "5");
        touch(order);
        return null;
    }

    /** A new waiting order for the same trip as a cancelled or unmatched one. */
    private Object again(Call call) {
        JSONObject old = order(call);
        if (!"5".equals(old.getString("driving_status")) && !"6".equals(old.getString("driving_status"))) {
            throw Call.fail(400, "当前订单状态不可重新下单");
        }
        unpaidBlocks(call);
        JSONObject order = newOrder(call.account(), old, old.getString("payer"), old.getString("user_name"),
                old.getString("user_tel"), "0");
        JSONObject data = new JSONObject();
        data.put("order_id", order.getString("order_id"));
        return data;
    }

    /** pay_type "3" takes the fee from the reserves; "1" leaves the order unpaid with a pay page (202). */
    private Object pay(Call call) {
        JSONObject account = call.account();
        JSONObject order = order(call);
        if (!"8".equals(order.getString("driving_status"))) {
            throw Call.fail(400, "订单无需支付");
        }
        String fee = order.getString("merchant_pay_fee");
        String payType = call.need("pay_type");
        if ("1".equals(payType)) {
            JSONObject page = new JSONObject();
            page.put("order_id", order.getString("order_id"));
            page.put("price", fee);
            page.put("pay_url", "http://" + call.host + "/drive/pay?order_id=" + order.getString("order_id"));
            throw new Call.Fail(202, "请在线支付", page);
        }
        if (!"3".equals(payType)) {
            throw Call.fail(400, "不支持的支付方式");
        }
        BigDecimal balance = new BigDecimal(account.getString("_balance"));
        if (balance.compareTo(new BigDecimal(fee)) < 0) {
            throw Call.fail(400, "储备金余额不足，请充值");
        }
        account.put("_balance", balance.subtract(new BigDecimal(fee)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("driving_status", "4");
        order.put("pay_type", "3");
        order.put("trade_no", "T" + State.nowSeconds() + order.getString("order_id"));
        touch(order);
        JSONObject data = new JSONObject();
        data.put("price", fee);
        data.put("pay_type", "3");
        data.put("coupons", new JSONArray());
        return data;
    }

    private Object comment(Call call) {
        JSONObject order = order(call);
        int score = call.intParam("score", 0);
        if (!"4".equals(order.getString("driving_status"))) {
            throw Call.fail(400, "订单支付后才能评价");
        }
        if ("1".equals(order.getString("is_comment"))) {
            throw Call.fail(400, "订单已评价");
        }
        if (score < 1 || score > 5) {
            throw Call.fail(400, "请选择评分");
        }
        order.put("is_comment", "1");
        order.put("comment_score", String.valueOf(score));
        order.put("comment_content", call.param("content") == null ? "" : call.param("content"));
        return null;
    }

    private Object addContact(Call call) {
        String id = call.account().getString("_id");
        String name = call.need("name");
        String tel = call.need("tel");
        for (JSONObject contact : State.where(contacts, "_account", id)) {
            if (tel.equals(contact.getString("tel"))) {
                contact.put("name", name);
                return null;
            }
        }
        JSONObject contact = new JSONObject();
        contact.put("id", String.valueOf(nextId++));
        contact.put("_account", id);
        contact.put("name", name);
        contact.put("tel", tel);
        contacts.add(contact);
        return null;
    }

    /** One page of the account's drive orders, newest first. */
    private Object list(Call call) {
        List<JSONObject> mine = mine(call);
        mine.sort((a, b) -> Long.compare(b.getLongValue("send_times"), a.getLongValue("send_times")));
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, Math.min(100, call.intParam("size", 15)));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(out(mine.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    // ---- the drivers ----

    /**
     * A driver's app acts on the order: "accept" (1 to 2, the nearest online driver), "fail" (1
     * to 6), "arrive" (2 to 9), "start" (9 to 3), "wait" (3 to 7), "go" (7 to 3) or "end" (3 or 7
     * to 8, priced from the distance and the minutes waited).
     */
    void driverActs(String orderId, String action) {
        JSONObject order = State.first(orders, "order_id", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no drive order " + orderId);
        }
        String status = order.getString("driving_status");
        long now = State.nowSeconds();
        switch (action + " " + status) {
            case "accept 1": {
                JSONObject nearest = null;
                double best = Double.MAX_VALUE;
                for (JSONObject driver : State.objects(state.drivers)) {
                    double meters = State.meters(State.point(order.getString("get_tag")), State.point(driver.getString("_tag")));
                    if (driver.getBooleanValue("_online") && meters < best && !busy(driver.getString("driver_id"))) {
                        nearest = driver;
                        best = meters;
                    }
                }
                if (nearest == null) {
                    throw new IllegalStateException("no free driver online");
                }
                order.put("_driver_id", nearest.getString("driver_id"));
                order.put("_driver_tag", nearest.getString("_tag"));
                order.put("driving_status", "2");
                break;
            }
            case "fail 1":
                order.put("driving_status", "6");
                break;
            case "arrive 2":
                order.put("_driver_tag", order.getString("get_tag"));
                order.put("_arrived_at", now);
                order.put("driving_status", "9");
                break;
            case "start 9":
                order.put("_started_at", now);
                order.put("driving_status", "3");
                break;
            case "wait 3":
                order.put("_waiting_from", now);
                order.put("driving_status", "7");
                break;
            case "go 7":
                order.put("wait_time", String.valueOf(order.getLongValue("wait_time") + now - order.getLongValue("_waiting_from")));
                order.put("driving_status", "3");
                break;
            case "end 3":
            case "end 7":
                if ("7".equals(status)) {
                    order.put("wait_time", String.valueOf(order.getLongValue("wait_time") + now - order.getLongValue("_waiting_from")));
                }
                String end = order.getString("customer_tag") != null ? order.getString("customer_tag") : order.getString("_driver_tag");
                order.put("customer_tag", end);
                if (order.getString("customer_address") == null) {
                    order.put("customer_address", "行程终点");
                }
                double km = round(State.meters(State.point(order.getString("get_tag")), State.point(end))
                        * pricing.getDoubleValue("route_factor") / 1000, 1);
                order.put("distance", String.valueOf(km));
                order.put("_driver_tag", end);
                order.put("tack_up_time", String.valueOf(now - order.getLongValue("_started_at")));
                price(order, km, order.getLongValue("wait_time"), startOf(order));
                order.put("driving_status", "8");
                break;
            default:
                throw new IllegalStateException("a driver cannot " + action + " an order in status " + status);
        }
        touch(order);
    }

    private boolean busy(String driverId) {
        for (JSONObject order : State.where(orders, "_driver_id", driverId)) {
            String s = order.getString("driving_status");
            if ("2".equals(s) || "9".equals(s) || "3".equals(s) || "7".equals(s)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    /** Fails unless the point lies in an area with designated driving. */
    private void open(String tag) {
        JSONObject area = state.areaAt(tag);
        if (area == null || !area.getJSONArray("business").contains("8")) {
            throw Call.fail(400, "该地址暂未开通服务");
        }
    }

    /**
     * The fee of a trip of km kilometres starting at the time, with seconds waited: start fee
     * for start_km, step_fee per started step_km beyond, night fee, and the minutes waited beyond
     * the free ones. Writes calc_detail, order_price and merchant_pay_fee (less the coupon).
     */
    private void price(JSONObject order, double km, long waitSeconds, long startSeconds) {
        JSONArray detail = new JSONArray();
        double startFee = pricing.getDoubleValue("start_fee");
        detail.add(item("起步价", pricing.getString("start_km") + "km内", startFee));
        double extraKm = Math.max(0, km - pricing.getDoubleValue("start_km"));
        double distanceFee = Math.ceil(extraKm / pricing.getDoubleValue("step_km")) * pricing.getDoubleValue("step_fee");
        if (distanceFee > 0) {
            detail.add(item("里程费", "超出" + round(extraKm, 1) + "km", distanceFee));
        }
        int hour = LocalDateTime.ofInstant(Instant.ofEpochSecond(startSeconds), ZoneId.systemDefault()).getHour();
        boolean night = hour >= pricing.getIntValue("night_from_hour") || hour < pricing.getIntValue("night_to_hour");
        double nightFee = night ? pricing.getDoubleValue("night_fee") : 0;
        if (night) {
            detail.add(item("夜间服务费", pricing.getString("night_from_hour") + "点后出发", nightFee));
        }
        long free = pricing.getLongValue("free_wait_minutes");
        long overMinutes = Math.max(0, waitSeconds / 60 - free);
        double waitFee = overMinutes * pricing.getDoubleValue("wait_minute_fee");
        if (waitFee > 0) {
            detail.add(item("等候费", "超时" + overMinutes + "分钟", waitFee));
        }
        double total = startFee + distanceFee + nightFee + waitFee;
        double coupon = order.getDoubleValue("_coupon_amount");
        order.put("calc_detail", detail);
        order.put("order_price", money(total));
        order.put("pay_fee", money(total));
        order.put("merchant_pay_fee", money(Math.max(0, total - coupon)));
        order.put("free_wait_time", String.valueOf(free));
        order.put("wait_time_out", String.valueOf(overMinutes));
        order.put("wait_scale", money(waitFee));
        order.put("_normal_fee", money(startFee + distanceFee));
        order.put("_special_fee", money(nightFee));
    }

    /** When a trip starts, for its night fee: the booked time, else when it was ordered. */
    private static long startOf(JSONObject order) {
        long booked = order.getLongValue("pre_times");
        return booked > 0 ? booked : order.getLongValue("send_times");
    }

    /**
     * The fee rules of price() in the shapes CalcRuleActivity reads: the start fee and the step
     * fee as one distance segment for the whole day (the step fee goes on past its last band), the
     * night fee as a time band, and the free waiting minutes with the fee per minute beyond.
     */
    private Object calcRule(Call call) {
        open(call.need("tag"));
        JSONObject segment = new JSONObject();
        segment.put("startTime", "00:00");
        segment.put("endTime", "24:00");
        segment.put("begin_distance", pricing.getString("start_km"));
        segment.put("begin_price", pricing.getString("start_fee"));
        segment.put("after_add_distance", pricing.getString("step_km"));
        segment.put("after_add_price", pricing.getString("step_fee"));
        segment.put("exceed_end_distance", pricing.getBigDecimal("start_km").add(pricing.getBigDecimal("step_km")).toPlainString());
        segment.put("exceed_distance", pricing.getString("step_km"));
        segment.put("exceed_price", pricing.getString("step_fee"));
        segment.put("extra_rule", new JSONArray());
        JSONObject distance = new JSONObject();
        distance.put("distance", new JSONArray(java.util.Collections.singletonList(segment)));
        JSONObject night = new JSONObject();
        night.put("startTime", String.format("%02d:00", pricing.getIntValue("night_from_hour")));
        night.put("endTime", String.format("%02d:00", pricing.getIntValue("night_to_hour")));
        night.put("value_2", pricing.getString("night_fee"));
        JSONArray rules = new JSONArray();
        rules.add(SendOrderApi.rule("3", distance));
        rules.add(SendOrderApi.rule("5", new JSONArray(java.util.Collections.singletonList(night))));
        JSONObject wait = new JSONObject();
        wait.put("is_show", "1");
        wait.put("start_minute", pricing.getString("free_wait_minutes"));
        wait.put("step_fee", pricing.getString("wait_minute_fee"));
        return HelpBuyApi.calcRuleAnswer(rules, "0", wait);
    }

    private static JSONObject item(String name, String value, double money) {
        JSONObject item = new JSONObject(true);
        item.put("type_name", name);
        item.put("value", value);
        item.put("money", money(money));
        return item;
    }

    private JSONObject bestCoupon(JSONObject account, double fee) {
        JSONObject best = null;
        for (JSONObject coupon : State.where(state.coupons, "_account", account.getString("_id"))) {
            if (coupon.getIntValue("is_use") == 0 && coupon.getDoubleValue("least") <= fee
                    && (best == null || discount(coupon, fee) > discount(best, fee))) {
                best = coupon;
            }
        }
        return best;
    }

    /** Type 1 takes coupon_money off; type 2 charges coupon_rate tenths, at most coupon_rate_max_money off. */
    private static double discount(JSONObject coupon, double fee) {
        if ("2".equals(coupon.getString("coupon_type"))) {
            double off = fee * (10 - coupon.getDoubleValue("coupon_rate")) / 10;
            double max = coupon.getDoubleValue("coupon_rate_max_money");
            return round(max > 0 ? Math.min(off, max) : off, 2);
        }
        return Math.min(fee, coupon.getDoubleValue("coupon_money"));
    }

    /** Minutes the nearest free online driver needs to reach the point, or null without one. */
    private Integer nearestMinutes(String tag) {
        double best = Double.MAX_VALUE;
        for (JSONObject driver : State.objects(state.drivers)) {
            if (driver.getBooleanValue("_online") && !busy(driver.getString("driver_id"))) {
                best = Math.min(best, State.meters(State.point(tag), State.point(driver.getString("_tag"))));
            }
        }
        return best == Double.MAX_VALUE ? null
                : (int) Math.max(1, Math.round(best / pricing.getDoubleValue("driver_meters_per_minute")));
    }

    /** The account's drive order named by order_id. */
    private JSONObject order(Call call) {
        JSONObject order = State.first(orders, "order_id", call.need("order_id"));
        if (order == null || !order.getString("_account").equals(call.account().getString("_id"))) {
            throw Call.fail(400, "订单不存在");
        }
        return order;
    }

    /** The account's drive orders, of the driving statuses given (all without). */
    private List<JSONObject> mine(Call call, String... statuses) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : State.where(orders, "_account", call.account().getString("_id"))) {
            if (statuses.length == 0 || java.util.Arrays.asList(statuses).contains(order.getString("driving_status"))) {
                list.add(order);
            }
        }
        return list;
    }

    private static void touch(JSONObject order) {
        order.put("update_time", State.time(State.nowSeconds()));
    }

    /**
     * The DriveOrder model. The list's status codes: 1 waiting, 4 driver coming, 5 driving, 6 ended
     * (pay_status "1" to pay, "0" paid), 7 cancelled or not matched.
     */
    private JSONObject out(JSONObject order) {
        JSONObject out = State.pub(order);
        String status = order.getString("driving_status");
        long now = State.nowSeconds();
        String list;
        switch (status) {
            case "2":
            case "9":
                list = "4";
                break;
            case "3":
            case "7":
                list = "5";
                break;
            case "8":
            case "4":
                list = "6";
                break;
            case "5":
            case "6":
                list = "7";
                break;
            default:
                list = "1";
        }
        out.put("status", list);
        out.put("pay_status", "8".equals(status) ? "1" : "0");
        if ("8".equals(status)) {
            out.put("pay_type", "1");
        }
        out.put("customer_name", order.getString("user_name"));
        out.put("customer_tel", order.getString("user_tel"));
        if ("9".equals(status)) {
            long waited = now - order.getLongValue("_arrived_at");
            out.put("wait_time_count", waited > pricing.getLongValue("free_wait_minutes") * 60 ? "-1" : String.valueOf(waited));
            out.put("wait_time_out", String.valueOf(Math.max(0, waited / 60 - pricing.getLongValue("free_wait_minutes"))));
        }
        if ("3".equals(status)) {
            out.put("tack_up_time", String.valueOf(now - order.getLongValue("_started_at")));
            out.put("driving_distance", String.valueOf(round(State.meters(State.point(order.getString("get_tag")),
                    State.point(order.getString("_driver_tag"))) / 1000, 1)));
        }
        if ("7".equals(status)) {
            out.put("wait_time", String.valueOf(order.getLongValue("wait_time") + now - order.getLongValue("_waiting_from")));
        }
        return out;
    }

    /** The DriveOrderStatus model of the order. */
    private JSONObject status(JSONObject order) {
        JSONObject data = new JSONObject();
        data.put("order", out(order));
        data.put("driving_status", order.getString("driving_status"));
        JSONObject profile = State.first(profiles, "driver_id", order.getString("_driver_id"));
        JSONObject driver = profile == null ? new JSONObject() : State.pub(profile);
        if (profile != null && order.getString("_driver_tag") != null) {
            driver.put("driving_tag", order.getString("_driver_tag"));
            double meters = State.meters(State.point(order.getString("get_tag")), State.point(order.getString("_driver_tag")));
            driver.put("arrive_need_time", String.valueOf(Math.max(1, Math.round(meters / pricing.getDoubleValue("driver_meters_per_minute")))));
        }
        data.put("driver", driver);
        JSONArray locus = new JSONArray();
        locus.add(order.getString("get_tag"));
        if (order.getString("_driver_tag") != null) {
            locus.add(order.getString("_driver_tag"));
        }
        data.put("locus", locus);
        JSONObject coupon = State.first(state.coupons, "id", order.getString("_coupon_id"));
        if (coupon != null) {
            data.put("coupon", State.pub(coupon));
        }
        JSONArray payTypes = new JSONArray();
        payTypes.add("3");
        payTypes.add("1");
        data.put("pay_type", payTypes);
        return data;
    }

    private static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
