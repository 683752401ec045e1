/*
 * Registers handlers on the StubServer for business types "2" and "4". createOrder falls back to
 * the handler registered before it unless order_key names a quote in the in-memory map that calc
 * fills; a quote is removed once its order passes the coupon and balance checks. Fees and page
 * configs come from the seed JSON resource, and money is parsed as BigDecimal and written at two
 * decimals, rounded half up. Uploaded images go into state.files. recognise matches each readable
 * image's mean colour to the seed's waybills, and the last match within distance 40 wins.
 * createImageOrders checks every order and the summed reserve payment before it adds any of them.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Help buy ("2"), universal help ("4") and photo orders: the order page config of a business at a
 * point, the quote (merchantCalc, whose order_key createOrder takes), the usable coupons, the
 * order itself with its payment (reserve "3" is taken from the balance, on delivery "2" is owed,
 * online "1" stays unpaid and answers 202 with a pay page of this server), the help agreement, the
 * history addresses, uploaded images (stored and served under /files/) and the reading of a
 * photographed waybill, whose mean colour names a waybill of the seed /stubserver/helpbuy.json.
 * getSendOrderPageInfo also serves "1" for photo orders; merchantCalc, getUseCoupons1 and
 * getCalcRuleByTag answer "2" and "4" only; createOrder takes the quotes made here.
 */
final class HelpBuyApi {

    /** How far (RGB distance) a photo's mean colour may be from a waybill's. */
    private static final double WAYBILL_COLOR_DISTANCE = 40;

    private HelpBuyApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        JSONObject seed = load();
        Map<String, JSONObject> quotes = new HashMap<>();
        // Help-buy (2) and universal help (4) share these paths with the other businesses.
        for (String business : new String[]{"2", "4"}) {
            server.apiFor("merchant/merchant/getSendOrderPageInfo", "business_type", business, call -> pageInfo(state, seed, call));
            server.apiFor("merchant/calc/merchantCalc", "business_type", business, call -> calc(state, seed, quotes, call));
            server.apiFor("merchant/merchant/getUseCoupons1", "business_type", business, call -> useCoupons(state, call));
            server.apiFor("merchant/calc/getCalcRuleByTag", "business_type", business, call -> calcRule(state, seed, call));
        }
        StubServer.Handler otherOrders = server.handler("merchant/order/createOrder");
        server.api("merchant/order/createOrder", true,
                call -> quotes.containsKey(call.param("order_key")) ? createOrder(state, seed, quotes, call) : otherOrders.handle(call));
        server.api("merchant/merchant/getHelpAgreement", true, call -> seed.getJSONObject("help_agreement"));
        server.api("Merchant/Address/getHistoryAddress", true, call -> historyAddresses(state, call));
        server.api("api/tool/uploadImg", true, call -> upload(state, call));
        server.api("merchant/order/recogniseImgs", true, call -> recognise(state, seed, call));
        server.api("merchant/order/createImageOrder", true, call -> createImageOrders(state, seed, call));
    }

    private static JSONObject load() {
        try (InputStream in = HelpBuyApi.class.getResourceAsStream("/stubserver/helpbuy.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The business's area at the point, failing when the point lies outside it. */
    private static JSONObject area(State state, String tag, String business) {
        JSONObject area = state.areaAt(tag);
        if (area == null || !area.getJSONArray("business").contains(business)) {
            throw Call.fail(400, "当前地区暂未开通该业务");
        }
        return area;
    }

    /** The SendOrderConfig of the business at the point, with the account's reserve balance. */
    static Object pageInfo(State state, JSONObject seed, Call call) {
        String business = call.need("business_type");
        JSONObject config = seed.getJSONObject("page_config").getJSONObject(business);
        if (config == null) {
            throw Call.fail(400, "不支持的业务类型");
        }
        JSONObject area = area(state, call.need("tag"), business);
        JSONObject data = new JSONObject();
        JSONObject payInfo = new JSONObject();
        payInfo.put("pay_type", config.getJSONArray("pay_types"));
        payInfo.put("account", call.account().getString("_balance"));
        data.put("pay_info", payInfo);
        for (String key : new String[]{"expect_send", "open_time", "item_config", "special_transport", "nums_calc_rule", "is_open_special_delivery"}) {
            data.put(key, config.get(key));
        }
        data.put("agent_id", area.getString("agent_id"));
        return data;
    }

    /**
     * The fee of a help buy (from the buy place "tag" to "customer_tag"; buying nearby has no
     * distance) or a universal help (at "customer_tag", plus the prepaid "origin_fee"): the base fee
     * up to base_km, per_km up to exceed_km, exceed_per_km beyond, and the special fee for ext_type
     * "2".
     */
    static Object calc(State state, JSONObject seed, Map<String, JSONObject> quotes, Call call) {
        String business = call.need("business_type");
        if (!"2".equals(business) && !"4".equals(business)) {
            throw Call.fail(400, "不支持的业务类型");
        }
        String customerTag = call.need("customer_tag");
        JSONObject area = area(state, customerTag, business);
        double km = 0;
        if ("2".equals(business) && "2".equals(call.param("buy_type"))) {
            String tag = call.need("tag");
            if (area != state.areaAt(tag)) {
                throw Call.fail(400, "购买地址与收货地址不在同一服务区域");
            }
            km = State.meters(State.point(tag), State.point(customerTag)) / 1000;
        }
        JSONObject fee = seed.getJSONObject("fees").getJSONObject(business);
        double exceedKm = fee.getDoubleValue("exceed_km");
        BigDecimal distanceFee = money(fee.getString("base")).add(money(fee.getString("per_km"))
                .multiply(BigDecimal.valueOf(Math.max(0, Math.ceil(Math.min(km, exceedKm) - fee.getDoubleValue("base_km"))))))
                .add(money(fee.getString("exceed_per_km")).multiply(BigDecimal.valueOf(Math.max(0, Math.ceil(km - exceedKm)))));
        BigDecimal special = "2".equals(call.param("ext_type")) ? money(fee.getString("special")) : BigDecimal.ZERO;
        BigDecimal originFee = "4".equals(business) ? money(call.param("origin_fee")) : BigDecimal.ZERO;
        if (originFee.signum() < 0) {
            throw Call.fail(400, "预付服务费不能为负");
        }
        BigDecimal price = distanceFee.add(special).add(originFee);

        JSONArray details = new JSONArray();
        details.add(detail("配送费", km > 0 ? String.format("%.1f公里", km) : "", distanceFee));
        if (special.signum() > 0) {
            details.add(detail("专送费", "", special));
        }
        if (originFee.signum() > 0) {
            details.add(detail("预付服务费", "", originFee));
        }
        JSONObject quote = new JSONObject();
        quote.put("business_type", business);
        quote.put("price", text(price));
        quote.put("origin_fee", text(originFee));
        quote.put("distance", String.format("%.1f", km));
        quote.put("ext_type", "2".equals(call.param("ext_type")) ? "2" : "1");
        quote.put("agent_id", area.getString("agent_id"));
        quote.put("account", call.account().getString("_id"));
        quote.put("get_address", call.param("address"));
        quote.put("get_tag", "2".equals(business) ? call.param("tag") : "");
        quote.put("customer_address", call.param("customer_address"));
        quote.put("customer_tag", customerTag);
        quote.put("buy_type", call.param("buy_type"));
        String key = State.randomHex(12);
        quotes.put(key, quote);

        JSONObject data = new JSONObject();
        data.put("pay_fee", text(price));
        data.put("order_key", key);
        data.put("pay_fee_detail", details);
        data.put("distance_desc", km > 0 ? String.format("距离%.1f公里", km) : "");
        data.put("normal_fee", text(distanceFee));
        data.put("special_fee", text(special));
        return data;
    }

    /**
     * The fee rules of help buy or universal help at the point, from the fees calc prices by, in
     * the shapes CalcRuleActivity reads: one distance segment for the whole day, and the special
     * fee as the premium for ext_type "2".
     */
    static Object calcRule(State state, JSONObject seed, Call call) {
        String business = call.need("business_type");
        area(state, call.need("tag"), business);
        JSONObject fee = seed.getJSONObject("fees").getJSONObject(business);
        JSONObject segment = new JSONObject();
        segment.put("startTime", "00:00");
        segment.put("endTime", "24:00");
        segment.put("begin_distance", fee.getString("base_km"));
        segment.put("begin_price", fee.getString("base"));
        segment.put("after_add_distance", "1");
        segment.put("after_add_price", fee.getString("per_km"));
        segment.put("exceed_end_distance", fee.getString("exceed_km"));
        segment.put("exceed_distance", "1");
        segment.put("exceed_price", fee.getString("exceed_per_km"));
        segment.put("extra_rule", new JSONArray());
        JSONObject distance = new JSONObject();
        distance.put("distance", new JSONArray(java.util.Collections.singletonList(segment)));
        JSONObject rule = new JSONObject();
        rule.put("fee_type", "3");
        rule.put("rule", distance);
        JSONObject wait = new JSONObject();
        wait.put("is_show", "0");
        return calcRuleAnswer(new JSONArray(java.util.Collections.singletonList(rule)),
                "2".equals(call.param("ext_type")) ? fee.getString("special") : "0", wait);
    }

    /** getCalcRuleByTag's answer around the fee rules, the special-delivery premium and the waiting fee; no goods or counted rules. */
    static JSONObject calcRuleAnswer(JSONArray rules, String premiumMoney, JSONObject wait) {
        JSONObject calc = new JSONObject();
        calc.put("calc_rule", rules);
        calc.put("max_weight", "0");
        JSONObject premium = new JSONObject();
        premium.put("money", premiumMoney);
        premium.put("desc", "");
        JSONObject waste = new JSONObject();
        waste.put("need_pay", "0");
        JSONObject out = new JSONObject();
        out.put("calc", calc);
        out.put("goods", new JSONArray());
        out.put("premium", premium);
        out.put("special_calc_rule", new JSONArray());
        out.put("waste_desc", waste);
        out.put("wait_fee_rule", wait);
        out.put("nums_calc_rule", new JSONArray());
        return out;
    }

    /**
     * The account's coupons still to use, is_use 1 when the price reaches the coupon's least; the
     * usable ones first.
     */
    static Object useCoupons(State state, Call call) {
        String business = call.need("business_type");
        if (!"2".equals(business) && !"4".equals(business)) {
            throw Call.fail(400, "不支持的业务类型");
        }
        BigDecimal price = money(call.need("price"));
        JSONArray list = new JSONArray();
        for (JSONObject coupon : State.where(state.coupons, "_account", call.account().getString("_id"))) {
            if (usable(coupon)) {
                JSONObject out = State.pub(coupon);
                out.put("is_use", price.compareTo(money(coupon.getString("least"))) >= 0 ? 1 : 0);
                list.add(out);
            }
        }
        list.sort((a, b) -> ((JSONObject) b).getIntValue("is_use") - ((JSONObject) a).getIntValue("is_use"));
        return list;
    }

    private static boolean usable(JSONObject coupon) {
        String today = State.time(State.nowSeconds()).substring(0, 10);
        return coupon.getIntValue("remain_num") > 0 && coupon.getString("start_time").compareTo(today) <= 0
                && coupon.getString("end_time").compareTo(today) >= 0;
    }

    /**
     * The coupon's discount on the amount, leaving at least 0.01: money off for type "1", for type
     * "2" the part above coupon_rate tenths, capped by coupon_rate_max_money unless that is 0.
     */
    private static BigDecimal discount(JSONObject coupon, BigDecimal amount) {
        BigDecimal off;
        if ("1".equals(coupon.getString("coupon_type"))) {
            off = money(coupon.getString("coupon_money"));
        } else {
            off = amount.multiply(BigDecimal.ONE.subtract(money(coupon.getString("coupon_rate")).multiply(new BigDecimal("0.1"))));
            BigDecimal max = money(coupon.getString("coupon_rate_max_money"));
            if (max.signum() > 0 && off.compareTo(max) > 0) {
                off = max;
            }
        }
        BigDecimal floor = new BigDecimal("0.01");
        return amount.subtract(off).compareTo(floor) < 0 ? amount.subtract(floor).max(BigDecimal.ZERO) : off.setScale(2, RoundingMode.HALF_UP);
    }

    /** Places the order of a quote made here, and pays it by the pay type. */
    static Object createOrder(State state, JSONObject seed, Map<String, JSONObject> quotes, Call call) {
        JSONObject account = call.account();
        JSONObject quote = quotes.get(call.need("order_key"));
        if (quote == null || !account.getString("_id").equals(quote.getString("account"))) {
            throw Call.fail(400, "订单信息已失效，请重新下单");
        }
        String business = quote.getString("business_type");
        String payType = call.need("pay_type");
        call.need("order_content");
        JSONObject config = seed.getJSONObject("page_config").getJSONObject(business);
        if (!config.getJSONArray("pay_types").contains(payType)) {
            throw Call.fail(400, "不支持的支付方式");
        }
        BigDecimal price = money(quote.getString("price"));
        BigDecimal tip = money(call.param("tip"));
        BigDecimal off = BigDecimal.ZERO;
        JSONObject coupon = null;
        String couponId = call.param("coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            coupon = State.first(state.coupons, "id", couponId);
            BigDecimal base = price.subtract(money(quote.getString("origin_fee")));
            if (coupon == null || !account.getString("_id").equals(coupon.getString("_account")) || !usable(coupon)
                    || base.compareTo(money(coupon.getString("least"))) < 0) {
                throw Call.fail(400, "优惠券不可用");
            }
            off = discount(coupon, base);
        }
        BigDecimal pay = price.subtract(off).add(tip);
        if ("3".equals(payType)) {
            BigDecimal balance = money(account.getString("_balance"));
            if (balance.compareTo(pay) < 0) {
                throw Call.fail(400, "储备金余额不足，请先充值");
            }
            account.put("_balance", text(balance.subtract(pay)));
        }
        if (coupon != null) {
            coupon.put("remain_num", String.valueOf(coupon.getIntValue("remain_num") - 1));
        }
        quotes.remove(call.param("order_key"));

        JSONObject order = newOrder(state, account, business, payType, pay);
        order.put("tip", text(tip));
        order.put("distance", quote.getString("distance"));
        order.put("ext_type", quote.getString("ext_type"));
        order.put("order_content", call.param("order_content"));
        order.put("order_photo", call.param("order_photo") == null ? "" : call.param("order_photo"));
        order.put("predict_price", call.param("predict_price") == null ? "" : call.param("predict_price"));
        order.put("origin_fee", quote.getString("origin_fee"));
        order.put("coupon_id", coupon == null ? "" : couponId);
        order.put("pre_time", call.param("pre_time") == null ? "" : call.param("pre_time"));
        // A chosen send time waits to be dispatched; "0" is sent at once, as in SendOrderApi.
        order.put("pre_times", order.getString("pre_time").isEmpty() ? "0" : order.getString("pre_time"));
        order.put("customer_name", call.param("customer_name"));
        order.put("customer_tel", call.param("customer_tel"));
        order.put("customer_address", quote.getString("customer_address"));
        order.put("customer_detail_address", "");
        order.put("customer_tag", quote.getString("customer_tag"));
        order.put("get_address", quote.getString("get_address") == null ? "" : quote.getString("get_address"));
        order.put("get_detail_address", "");
        order.put("get_tag", quote.getString("get_tag") == null ? "" : quote.getString("get_tag"));
        order.put("get_name", "");
        order.put("get_tel", "");
        state.orders.add(order);

        if ("1".equals(payType)) {
            String pageName = "pay_" + order.getString("order_id") + ".html";
            state.files.put(pageName, ("<html><body><h3>订单支付</h3><p>订单号 " + order.getString("order_no")
                    + "</p><p>应付 " + text(pay) + " 元</p></body></html>").getBytes(StandardCharsets.UTF_8));
            JSONObject data = new JSONObject();
            data.put("order_id", order.getString("order_id"));
            data.put("price", text(pay));
            data.put("pay_url", "http://" + call.host + "/files/" + pageName);
            throw new Call.Fail(202, "请完成支付", data);
        }
        JSONObject data = new JSONObject();
        data.put("price", text(pay));
        data.put("pay_type", payType);
        data.put("coupons", new JSONArray());
        return data;
    }

    /** A new order of the account, paid by reserve ("3") or owed on delivery ("2"), unpaid else. */
    private static JSONObject newOrder(State state, JSONObject account, String business, String payType, BigDecimal pay) {
        long id = 1000;
        for (JSONObject o : State.objects(state.orders)) {
            id = Math.max(id, o.getLongValue("order_id"));
        }
        id++;
        long now = State.nowSeconds();
        JSONObject order = new JSONObject();
        order.put("order_id", String.valueOf(id));
        order.put("order_no", ("2".equals(business) ? "HB" : "4".equals(business) ? "UH" : "SD") + id);
        order.put("order_mark", String.format("%02d", id % 100));
        order.put("order_from", "");
        order.put("_account", account.getString("_id"));
        order.put("_created_at", now);
        order.put("create_time", State.time(now));
        order.put("update_time", State.time(now));
        order.put("business_type", business);
        order.put("status", "1");
        order.put("state", "1".equals(payType) ? "0" : "1");
        order.put("team_id", account.getString("_team_id"));
        order.put("pay_type", payType);
        order.put("pay_status", "3".equals(payType) ? "1" : "0");
        order.put("order_price", text(pay));
        order.put("merchant_pay_fee", text(pay));
        order.put("weight", "0");
        order.put("item_name", "");
        order.put("pre_times", "0");
        order.put("remark", "");
        order.put("ext_type", "1");
        order.put("ext_status", 0);
        order.put("developer_id", "0");
        order.put("need_pay_abnormal_order", "0");
        order.put("is_abnormal", "0");
        order.put("is_comment", 0);
        order.put("order_note", "");
        return order;
    }

    /** The places the account has sent to, newest first, each once. */
    private static Object historyAddresses(State state, Call call) {
        JSONArray list = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        java.util.List<JSONObject> orders = State.where(state.orders, "_account", call.account().getString("_id"));
        orders.sort((a, b) -> Long.compare(b.getLongValue("_created_at"), a.getLongValue("_created_at")));
        for (JSONObject order : orders) {
            String address = order.getString("customer_address");
            String tag = order.getString("customer_tag");
            if (address != null && !address.isEmpty() && tag != null && !tag.isEmpty() && seen.add(address + "|" + order.getString("customer_detail_address"))) {
                JSONObject item = new JSONObject();
                item.put("tag_address", address);
                item.put("customer_address", order.getString("customer_detail_address"));
                item.put("customer_name", order.getString("customer_name"));
                item.put("customer_tel", order.getString("customer_tel"));
                item.put("customer_tag", tag);
                list.add(item);
            }
        }
        return list;
    }

    /** Stores a "data:image/...;base64," image and answers its URL. */
    private static Object upload(State state, Call call) {
        String stream = call.need("stream");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(stream.substring(stream.indexOf(',') + 1));
            if (!stream.startsWith("data:image/") || ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IOException e) {
            throw Call.fail(400, "图片格式错误");
        }
        String name = "upload_" + State.randomHex(8) + ".jpg";
        state.files.put(name, bytes);
        return "http://" + call.host + "/files/" + name;
    }

    /** The recipient of the waybill in the last readable image, empty when none is recognised. */
    private static Object recognise(State state, JSONObject seed, Call call) {
        JSONObject data = new JSONObject();
        data.put("customer_name", "");
        data.put("customer_tel", "");
        for (String url : call.need("image_urls").split(",")) {
            byte[] file = state.files.get(url.substring(url.lastIndexOf('/') + 1));
            BufferedImage image = null;
            try {
                image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            } catch (IOException ignored) {
                // an unreadable file names no one
            }
            if (image == null) {
                continue;
            }
            long r = 0, g = 0, b = 0;
            int n = image.getWidth() * image.getHeight();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    r += rgb >> 16 & 0xff;
                    g += rgb >> 8 & 0xff;
                    b += rgb & 0xff;
                }
            }
            for (JSONObject waybill : State.objects(seed.getJSONArray("waybills"))) {
                java.awt.Color c = java.awt.Color.decode(waybill.getString("color"));
                double d = Math.sqrt(Math.pow(r / n - c.getRed(), 2) + Math.pow(g / n - c.getGreen(), 2) + Math.pow(b / n - c.getBlue(), 2));
                if (d <= WAYBILL_COLOR_DISTANCE) {
                    data.put("customer_name", waybill.getString("customer_name"));
                    data.put("customer_tel", waybill.getString("customer_tel"));
                }
            }
        }
        return data;
    }

    /**
     * Places photo orders (business "1"), each with at least one photo, picked up at get_tag; the
     * fee is the base fee plus the distance fee when the recipient's place is known, plus the tip.
     * Reserve orders are paid together from the balance; nothing is placed when one fails.
     */
    private static Object createImageOrders(State state, JSONObject seed, Call call) {
        JSONObject account = call.account();
        JSONArray orders;
        try {
            orders = JSON.parseArray(call.need("orders"));
        } catch (RuntimeException e) {
            throw Call.fail(400, "订单格式错误");
        }
        if (orders.isEmpty() || orders.size() > 5) {
            throw Call.fail(400, "单次可发1至5单");
        }
        JSONObject fee = seed.getJSONObject("fees").getJSONObject("1");
        JSONArray payTypes = seed.getJSONObject("page_config").getJSONObject("1").getJSONArray("pay_types");
        java.util.List<JSONObject> placed = new java.util.ArrayList<>();
        BigDecimal reserve = BigDecimal.ZERO;
        for (int i = 0; i < orders.size(); i++) {
            JSONObject in = orders.getJSONObject(i);
            if (in.getString("order_photo") == null || in.getString("order_photo").isEmpty()) {
                throw Call.fail(400, "第" + (i + 1) + "单缺少图片");
            }
            String payType = in.getString("pay_type");
            if (!payTypes.contains(payType)) {
                throw Call.fail(400, "不支持的支付方式");
            }
            String getTag = in.getString("get_tag");
            area(state, getTag, "1");
            double km = 0;
            String customerTag = in.getString("customer_tag");
            if (customerTag != null && !customerTag.isEmpty()) {
                km = State.meters(State.point(getTag), State.point(customerTag)) / 1000;
            }
            BigDecimal tip = money(in.getString("tip"));
            BigDecimal pay = money(fee.getString("base")).add(money(fee.getString("per_km"))
                    .multiply(BigDecimal.valueOf(Math.max(0, Math.ceil(km - fee.getDoubleValue("base_km")))))).add(tip);
            if ("3".equals(payType)) {
                reserve = reserve.add(pay);
            }
            JSONObject order = newOrder(state, account, "1", payType, pay);
            order.put("order_id", String.valueOf(order.getLongValue("order_id") + placed.size()));
            order.put("order_no", "SD" + order.getString("order_id"));
            for (String key : new String[]{"order_photo", "item_id", "weight", "transport_ids", "pre_time", "order_note",
                    "get_tel", "get_name", "get_address", "get_detail_address", "get_tag", "customer_tel", "customer_name",
                    "customer_address", "customer_detail_address", "customer_tag"}) {
                order.put(key, in.getString(key) == null ? "" : in.getString(key));
            }
            order.put("tip", text(tip));
            order.put("pre_times", order.getString("pre_time").isEmpty() ? "0" : order.getString("pre_time"));
            order.put("distance", String.format("%.1f", km));
            order.put("is_image_order", "1");
            placed.add(order);
        }
        BigDecimal balance = money(account.getString("_balance"));
        if (balance.compareTo(reserve) < 0) {
            throw Call.fail(400, "储备金余额不足，请先充值");
        }
        account.put("_balance", text(balance.subtract(reserve)));
        state.orders.addAll(placed);
        return new JSONArray();
    }

    private static JSONObject detail(String name, String value, BigDecimal money) {
        JSONObject detail = new JSONObject();
        detail.put("type_name", name);
        detail.put("value", value);
        detail.put("money", text(money));
        return detail;
    }

    /** A money text as a decimal; empty or missing is 0. */
    private static BigDecimal money(String text) {
        try {
            return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw Call.fail(400, "金额格式错误");
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
