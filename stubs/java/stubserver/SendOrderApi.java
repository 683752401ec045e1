package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Same-city delivery (business "1"): the order page's config, quotes priced by the pricing rules
 * of the area at the pickup and the straight-line distance between the two points, usable
 * coupons, placing the order (the reserve debited; online and help-pay orders stay unpaid: the
 * pay page is the server's own and nothing pays it), the pay result, the pricing rules, the
 * recent and saved addresses, pasted-text parsing and the open cities. Its data comes from
 * /stubserver/sendorder.json; orders go into State's orders, as OrderApi lists them.
 */
final class SendOrderApi {

    private static final Pattern TEL = Pattern.compile("(1\\d{10})(?:\\s*(?:转|,|，|-)\\s*(\\d{1,6}))?");
    private static final BigDecimal CENT = new BigDecimal("0.01");

    private final State state;
    private final JSONObject data;
    /** order_key → the quote: its parameters, the pricing of the area and the price. */
    private final Map<String, JSONObject> quotes = new HashMap<>();
    private final JSONArray commonAddresses;
    private final JSONArray places;

    private SendOrderApi(State state, JSONObject data, JSONArray places) {
        this.state = state;
        this.data = data;
        this.places = places;
        commonAddresses = data.getJSONArray("common_addresses");
        state.areas.addAll(data.getJSONArray("areas"));
    }

    static void register(StubServer server) {
        SendOrderApi api = new SendOrderApi(server.state, JSON.parseObject(resource("/stubserver/sendorder.json")),
                JSON.parseArray(resource("/pois.json")));
        server.api("merchant/merchant/getSendOrderPageInfo", true, api::pageInfo);
        server.api("merchant/calc/merchantCalc", true, api::calc);
        server.api("merchant/merchant/getUseCoupons1", true, api::useCoupons);
        server.api("merchant/order/createOrder", true, api::createOrder);
        server.api("merchant/order/getPayResult", true, api::payResult);
        server.api("merchant/calc/getCalcRuleByTag", true, api::calcRule);
        server.api("merchant/customer/getHintByTelCopy", true, call -> api.recent(call,
                "1".equals(call.param("type")) ? "get" : "customer", call.need("tel"), call.intParam("size", 8)));
        server.api("merchant/customer/getHistoryAddress", true, call -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : State.where(api.commonAddresses, "_account", call.account().getString("_id"))) {
                list.add(State.pub(a));
            }
            return list;
        });
        server.api("merchant/customer/addHistoryAddress", true, api::saveAddress);
        server.api("merchant/customer/delHistoryAddress", true, call -> {
            String account = call.account().getString("_id");
            for (String id : call.need("id").split(",")) {
                JSONObject a = State.first(api.commonAddresses, "id", id.trim());
                if (a == null || !account.equals(a.getString("_account"))) {
                    throw Call.fail(400, "地址不存在");
                }
                api.commonAddresses.remove(a);
            }
            return null;
        });
        server.api("merchant/order/parseCustomerInfos", true, call -> api.parse(call.need("info")));
        server.api("merchant/merchant/getOpenArea", true, call -> {
            JSONArray cities = new JSONArray();
            for (JSONObject area : State.objects(server.state.areas)) {
                JSONObject city = new JSONObject();
                city.put("area_name", area.getString("area_name"));
                cities.add(city);
            }
            return cities;
        });
        server.raw("pay/", (call, exchange) -> StubServer.send(exchange, 200, "text/html;charset=UTF-8",
                ("<html><body><h3>订单支付</h3><p>请在微信中完成支付</p><p>" + call.path + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    private static String resource(String name) {
        try (InputStream in = SendOrderApi.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("resource " + name + " is not on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The area at the point offering delivery, with its pricing; fails outside. */
    private JSONObject area(String tag) {
        JSONObject area = state.areaAt(tag);
        if (area == null || !area.getJSONArray("business").contains("1")) {
            throw Call.fail(400, "该地址暂未开通服务");
        }
        return area;
    }

    private JSONObject pricing(JSONObject area) {
        return data.getJSONObject("pricing").getJSONObject(area.getString("agent_id"));
    }

    private Object pageInfo(Call call) {
        JSONObject area = area(call.need("tag"));
        JSONObject pricing = pricing(area);
        JSONObject conf = data.getJSONObject("send_config");
        JSONObject page = new JSONObject();
        JSONObject payInfo = new JSONObject();
        payInfo.put("pay_type", conf.getJSONArray("pay_type"));
        payInfo.put("account", call.account().getString("_balance"));
        page.put("pay_info", payInfo);
        page.put("expect_send", conf.getJSONObject("expect_send"));
        page.put("open_time", conf.getJSONArray("open_time"));
        JSONObject items = (JSONObject) conf.getJSONObject("item_config").clone();
        items.put("max_weight", pricing.getIntValue("max_weight"));
        page.put("item_config", items);
        JSONArray transports = new JSONArray();
        for (JSONObject t : State.objects(pricing.getJSONArray("special_calc_rule"))) {
            JSONObject transport = new JSONObject();
            transport.put("transport_id", t.getString("transport_id"));
            transport.put("transport_name", t.getString("transport_name"));
            transports.add(transport);
        }
        page.put("special_transport", transports);
        page.put("nums_calc_rule", pricing.getJSONArray("nums_calc_rule"));
        page.put("is_open_special_delivery", conf.getIntValue("is_open_special_delivery"));
        page.put("agent_id", area.getString("agent_id"));
        return page;
    }

    /** Prices the order with the rules of the pickup's area; remembers the quote under its key. */
    private Object calc(Call call) {
        JSONObject account = call.account();
        String tag = call.need("tag");
        String customerTag = call.need("customer_tag");
        JSONObject area = area(tag);
        JSONObject pricing = pricing(area);
        double km = Math.ceil(State.meters(State.point(tag), State.point(customerTag)) / 100) / 10;
        LocalTime at = orderTime(call.param("order_time"));

        List<String[]> rows = new ArrayList<>();
        BigDecimal normal = distanceFee(pricing.getJSONObject("distance"), km);
        rows.add(new String[]{"基础配送费", km + "公里", money(normal)});
        String itemName = null;
        if (!empty(call.param("item_id"))) {
            JSONObject item = State.first(data.getJSONObject("send_config").getJSONObject("item_config")
                    .getJSONArray("item_list"), "id", call.param("item_id"));
            if (item == null) {
                throw Call.fail(400, "物品不存在");
            }
            itemName = item.getString("item_name");
            BigDecimal weight = new BigDecimal(empty(call.param("weight")) ? "1" : call.param("weight"));
            if (weight.compareTo(pricing.getBigDecimal("max_weight")) > 0) {
                throw Call.fail(400, "超出限重" + pricing.getString("max_weight") + "kg");
            }
            BigDecimal weightFee = weightFee(pricing.getJSONObject("weight"), weight);
            if (weightFee.signum() > 0) {
                rows.add(new String[]{"重量加价", weight.stripTrailingZeros().toPlainString() + "kg", money(weightFee)});
                normal = normal.add(weightFee);
            }
            JSONObject goods = State.first(pricing.getJSONArray("goods"), "item_name", itemName);
            if (goods != null) {
                rows.add(new String[]{"物品加价", itemName, goods.getString("order_price")});
                normal = normal.add(goods.getBigDecimal("order_price"));
            }
        } else if (empty(call.param("goods_num_content"))) {
            throw Call.fail(400, "请选择物品信息");
        }
        String goodsName = null;
        for (JSONObject row : State.objects(empty(call.param("goods_num_content")) ? null : JSON.parseArray(call.param("goods_num_content")))) {
            JSONObject rule = State.first(pricing.getJSONArray("nums_calc_rule"), "goods_name", row.getString("goods_name"));
            JSONObject unit = rule == null ? null : State.first(rule.getJSONArray("rule"), "type_name", row.getString("type_name"));
            if (unit == null || row.getIntValue("num") <= 0) {
                throw Call.fail(400, "物品信息有误");
            }
            BigDecimal fee = unit.getBigDecimal("fee").multiply(new BigDecimal(row.getIntValue("num")));
            goodsName = row.getString("num") + row.getString("type_name") + row.getString("goods_name");
            rows.add(new String[]{"计件费用", goodsName, money(fee)});
            normal = normal.add(fee);
        }
        for (String id : empty(call.param("transport_ids")) ? new String[0] : call.param("transport_ids").split(",")) {
            JSONObject transport = State.first(pricing.getJSONArray("special_calc_rule"), "transport_id", id);
            if (transport == null) {
                throw Call.fail(400, "特殊运输要求不存在");
            }
            BigDecimal fee = transport.getJSONObject("rule").getBigDecimal("price");
            if (fee.signum() > 0) {
                rows.add(new String[]{"特殊运输", transport.getString("transport_name"), money(fee)});
                normal = normal.add(fee);
            }
        }
        for (JSONObject band : State.objects(pricing.getJSONArray("time"))) {
            if (within(at, band.getString("startTime"), band.getString("endTime"))) {
                rows.add(new String[]{"时段加价", band.getString("startTime") + "-" + band.getString("endTime"), band.getString("value_2")});
                normal = normal.add(band.getBigDecimal("value_2"));
            }
        }
        BigDecimal special = normal.add(pricing.getJSONObject("special_delivery").getBigDecimal("money"));
        boolean isSpecial = "2".equals(call.param("ext_type"));
        if (isSpecial) {
            rows.add(new String[]{"专送加价", "", pricing.getJSONObject("special_delivery").getString("money")});
        }
        BigDecimal price = isSpecial ? special : normal;

        String key = State.randomHex(8);
        JSONObject quote = new JSONObject();
        quote.put("account", account.getString("_id"));
        quote.put("params", new JSONObject(new LinkedHashMap<>(call.params)));
        quote.put("agent_id", area.getString("agent_id"));
        quote.put("price", money(price));
        quote.put("km", String.valueOf(km));
        quote.put("item_name", itemName != null ? itemName : goodsName);
        quotes.put(key, quote);

        JSONObject out = new JSONObject();
        out.put("pay_fee", money(price));
        out.put("order_key", key);
        JSONArray details = new JSONArray();
        for (String[] row : rows) {
            JSONObject detail = new JSONObject();
            detail.put("type_name", row[0]);
            detail.put("value", row[1]);
            detail.put("money", row[2]);
            details.add(detail);
        }
        out.put("pay_fee_detail", details);
        out.put("distance_desc", "距离" + km + "公里");
        out.put("special_fee", money(special));
        out.put("normal_fee", money(normal));
        return out;
    }

    /** The start price up to begin_distance, then per step to exceed_end_distance, then beyond. */
    static BigDecimal distanceFee(JSONObject rule, double km) {
        BigDecimal fee = rule.getBigDecimal("begin_price");
        double begin = rule.getDoubleValue("begin_distance");
        double end = rule.getDoubleValue("exceed_end_distance");
        if (km > begin) {
            double steps = Math.ceil((Math.min(km, end) - begin) / rule.getDoubleValue("after_add_distance") - 1e-9);
            fee = fee.add(rule.getBigDecimal("after_add_price").multiply(BigDecimal.valueOf(steps)));
        }
        if (km > end) {
            double steps = Math.ceil((km - end) / rule.getDoubleValue("exceed_distance") - 1e-9);
            fee = fee.add(rule.getBigDecimal("exceed_price").multiply(BigDecimal.valueOf(steps)));
        }
        return fee;
    }

    /** Free up to begin[0] kg; add[1] per add[0] kg up to the first band's end, then each band's rate. */
    static BigDecimal weightFee(JSONObject rule, BigDecimal weight) {
        double w = weight.doubleValue();
        double from = rule.getJSONArray("begin").getDoubleValue(0);
        BigDecimal fee = rule.getJSONArray("begin").getBigDecimal(1);
        List<JSONObject> bands = State.objects(rule.getJSONArray("extra_rule"));
        double stepKg = rule.getJSONArray("add").getDoubleValue(0);
        BigDecimal stepFee = rule.getJSONArray("add").getBigDecimal(1);
        for (int i = 0; i <= bands.size() && w > from; i++) {
            double to = i < bands.size() ? bands.get(i).getDoubleValue("exceed_end_kg") : Double.MAX_VALUE;
            double steps = Math.ceil((Math.min(w, to) - from) / stepKg - 1e-9);
            fee = fee.add(stepFee.multiply(BigDecimal.valueOf(steps)));
            if (i < bands.size()) {
                from = to;
                stepKg = bands.get(i).getDoubleValue("exceed_kg");
                stepFee = bands.get(i).getBigDecimal("exceed_add");
            }
        }
        return fee;
    }

    private static LocalTime orderTime(String orderTime) {
        return empty(orderTime) ? LocalTime.now() : State.sendTime(orderTime, "发单时间格式错误").toLocalTime();
    }

    /** Whether the time lies in [start, end), the band wrapping past midnight when end <= start. */
    private static boolean within(LocalTime at, String start, String end) {
        LocalTime s = LocalTime.parse(start);
        LocalTime e = "24:00".equals(end) ? LocalTime.MAX : LocalTime.parse(end);
        return e.isAfter(s) ? !at.isBefore(s) && at.isBefore(e) : !at.isBefore(s) || at.isBefore(e);
    }

    /** The account's coupons that have uses left, usable ones first, with is_use for this price. */
    private Object useCoupons(Call call) {
        BigDecimal price = new BigDecimal(call.need("price"));
        List<JSONObject> usable = new ArrayList<>();
        List<JSONObject> unusable = new ArrayList<>();
        for (JSONObject coupon : State.where(state.coupons, "_account", call.account().getString("_id"))) {
            if (coupon.getIntValue("remain_num") <= 0 || LocalDate.now().isAfter(LocalDate.parse(coupon.getString("end_time")))) {
                continue;
            }
            JSONObject out = State.pub(coupon);
            boolean use = usable(coupon, price, call.need("pay_type"));
            out.put("is_use", use ? 1 : 0);
            (use ? usable : unusable).add(out);
        }
        JSONArray list = new JSONArray();
        list.addAll(usable);
        list.addAll(unusable);
        return list;
    }

    /** Started, reaching its threshold, and not for fees paid to the courier on delivery. */
    private static boolean usable(JSONObject coupon, BigDecimal price, String payType) {
        return !"2".equals(payType) && !LocalDate.now().isBefore(LocalDate.parse(coupon.getString("start_time")))
                && price.compareTo(coupon.getBigDecimal("least")) >= 0;
    }

    /** The discount: money off, or the rate's share up to its cap; at least 0.01 is left to pay. */
    static BigDecimal discount(JSONObject coupon, BigDecimal price) {
        BigDecimal off;
        if ("1".equals(coupon.getString("coupon_type"))) {
            off = coupon.getBigDecimal("coupon_money");
        } else {
            off = price.multiply(BigDecimal.ONE.subtract(coupon.getBigDecimal("coupon_rate").multiply(new BigDecimal("0.1"))))
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal cap = coupon.getBigDecimal("coupon_rate_max_money");
            if (cap.signum() != 0 && off.compareTo(cap) > 0) {
                off = cap;
            }
        }
        return price.subtract(off).compareTo(CENT) <= 0 ? price.subtract(CENT) : off;
    }

    private Object createOrder(Call call) {
        JSONObject account = call.account();
        JSONObject quote = quotes.get(call.need("order_key"));
        if (quote == null || !account.getString("_id").equals(quote.getString("account"))) {
            throw Call.fail(400, "报价已失效，请重新计价");
        }
        String payType = call.need("pay_type");
        if (!data.getJSONObject("send_config").getJSONArray("pay_type").contains(payType)) {
            throw Call.fail(400, "不支持的支付方式");
        }
        boolean helpPay = "1".equals(call.param("is_help_pay_order"));
        BigDecimal fee = new BigDecimal(quote.getString("price"));
        JSONObject coupon = null;
        if (!empty(call.param("coupon_id"))) {
            coupon = State.first(state.coupons, "id", call.param("coupon_id"));
            if (coupon == null || !account.getString("_id").equals(coupon.getString("_account"))
                    || coupon.getIntValue("remain_num") <= 0 || !usable(coupon, fee, payType)) {
                throw Call.fail(400, "优惠券不可用");
            }
        }
        BigDecimal price = fee.subtract(coupon == null ? BigDecimal.ZERO : discount(coupon, fee))
                .add(new BigDecimal(empty(call.param("tip")) ? "0" : call.param("tip")));
        boolean paidNow = !helpPay && !"1".equals(payType);
        if (paidNow && "3".equals(payType)) {
            BigDecimal balance = new BigDecimal(account.getString("_balance"));
            if (balance.compareTo(price) < 0) {
                throw Call.fail(400, "储备金余额不足，请先充值");
            }
            account.put("_balance", money(balance.subtract(price)));
        }
        if (coupon != null) {
            coupon.put("remain_num", String.valueOf(coupon.getIntValue("remain_num") - 1));
        }
        JSONObject order = newOrder(account, quote, call, payType, price, paidNow);
        if (helpPay) {
            order.put("_help_pay", true);
            throw new Call.Fail(209, "请找人代付", idOf(order));
        }
        if (!paidNow) {
            JSONObject pay = idOf(order);
            pay.put("pay_url", "http://" + call.host + "/pay/" + order.getString("order_id"));
            pay.put("price", money(price));
            throw new Call.Fail(202, "请完成支付", pay);
        }
        return paySuccess(account, order);
    }

    private static JSONObject idOf(JSONObject order) {
        JSONObject id = new JSONObject();
        id.put("order_id", order.getString("order_id"));
        return id;
    }

    /** The PaySuccess model; a paid order of at least order_gift's least grants its coupon. */
    private JSONObject paySuccess(JSONObject account, JSONObject order) {
        JSONObject out = new JSONObject();
        out.put("price", order.getString("order_price"));
        out.put("pay_type", order.getString("pay_type"));
        JSONArray granted = new JSONArray();
        JSONObject gift = data.getJSONObject("order_gift");
        if (new BigDecimal(order.getString("order_price")).compareTo(gift.getBigDecimal("least")) >= 0) {
            JSONObject coupon = (JSONObject) gift.getJSONObject("coupon").clone();
            coupon.put("id", "G" + order.getString("order_id"));
            coupon.put("_account", account.getString("_id"));
            coupon.put("_source", "order");
            coupon.put("_shown", true);
            state.coupons.add(coupon);
            granted.add(State.pub(coupon));
        }
        out.put("coupons", granted);
        return out;
    }

    private JSONObject newOrder(JSONObject account, JSONObject quote, Call call, String payType, BigDecimal price, boolean paid) {
        JSONObject p = quote.getJSONObject("params");
        int id = 1000;
        for (JSONObject o : State.objects(state.orders)) {
            id = Math.max(id, o.getIntValue("order_id"));
        }
        long now = State.nowSeconds();
        JSONObject order = new JSONObject();
        order.put("order_id", String.valueOf(id + 1));
        order.put("order_no", "SD" + LocalDate.now().toString().replace("-", "") + (id + 1));
        order.put("order_mark", String.format("%02d", (id + 1) % 100));
        order.put("order_from", "");
        order.put("_account", account.getString("_id"));
        order.put("_created_at", now);
        order.put("create_time", State.time(now));
        order.put("send_times", now);
        order.put("update_time", State.time(now));
        order.put("business_type", "1");
        order.put("status", "1");
        order.put("state", paid ? "1" : "0");
        order.put("team_id", account.getString("_team_id"));
        order.put("pay_type", payType);
        order.put("pay_status", paid ? "1" : "0");
        order.put("order_price", money(price));
        order.put("merchant_pay_fee", money(price));
        order.put("tip", empty(call.param("tip")) ? "0" : call.param("tip"));
        order.put("weight", empty(p.getString("weight")) ? "0" : p.getString("weight"));
        order.put("item_name", quote.getString("item_name"));
        order.put("distance", quote.getString("km"));
        order.put("pre_times", empty(call.param("pre_time")) ? "0" : call.param("pre_time"));
        order.put("remark", "");
        order.put("ext_type", empty(p.getString("ext_type")) ? "1" : p.getString("ext_type"));
        order.put("ext_status", 0);
        order.put("developer_id", "0");
        order.put("need_pay_abnormal_order", "0");
        order.put("is_abnormal", "0");
        order.put("is_comment", 0);
        order.put("order_note", empty(call.param("order_note")) ? "" : call.param("order_note"));
        order.put("order_photo", empty(call.param("order_photo")) ? "" : call.param("order_photo"));
        order.put("customer_name", call.param("customer_name"));
        order.put("customer_tel", call.param("customer_tel"));
        order.put("customer_address", p.getString("customer_address"));
        order.put("customer_detail_address", p.getString("customer_detail_address"));
        order.put("customer_tag", p.getString("customer_tag"));
        order.put("get_name", call.param("get_name"));
        order.put("get_tel", call.param("get_tel"));
        order.put("get_address", p.getString("address"));
        order.put("get_detail_address", p.getString("get_detail_address"));
        order.put("get_tag", p.getString("tag"));
        order.put("agent_id", quote.getString("agent_id"));
        state.orders.add(order);
        return order;
    }

    /** The account's order of the order_id parameter. */
    private JSONObject order(Call call) {
        JSONObject order = State.first(state.orders, "order_id", call.need("order_id"));
        if (order == null || !call.account().getString("_id").equals(order.getString("_account"))) {
            throw Call.fail(400, "订单不存在");
        }
        return order;
    }

    /** A paid order's PaySuccess; an unpaid one answers 201, as the payment provider has not paid it. */
    private Object payResult(Call call) {
        JSONObject order = order(call);
        if (!"1".equals(order.getString("state"))) {
            throw Call.fail(201, "订单未支付");
        }
        JSONObject out = new JSONObject();
        out.put("price", order.getString("order_price"));
        out.put("pay_type", order.getString("pay_type"));
        out.put("coupons", new JSONArray());
        return out;
    }

    /** The rules of the area at the point, in the shapes CalcRuleActivity reads. */
    private Object calcRule(Call call) {
        JSONObject pricing = pricing(area(call.need("tag")));
        JSONArray rules = new JSONArray();
        rules.add(rule("3", distanceRule(pricing.getJSONObject("distance"))));
        if (!pricing.getJSONArray("time").isEmpty()) {
            rules.add(rule("5", pricing.getJSONArray("time")));
        }
        rules.add(rule("6", pricing.getJSONObject("weight")));
        JSONObject calc = new JSONObject();
        calc.put("calc_rule", rules);
        calc.put("max_weight", pricing.getString("max_weight"));
        JSONObject out = new JSONObject();
        out.put("calc", calc);
        out.put("goods", pricing.getJSONArray("goods"));
        JSONObject premium = new JSONObject();
        boolean special = "2".equals(call.param("ext_type"));
        premium.put("money", special ? pricing.getJSONObject("special_delivery").getString("money") : "0");
        premium.put("desc", special ? pricing.getJSONObject("special_delivery").getString("desc") : "");
        out.put("premium", premium);
        out.put("special_calc_rule", pricing.getJSONArray("special_calc_rule"));
        out.put("waste_desc", pricing.getJSONObject("waste_desc"));
        out.put("wait_fee_rule", pricing.getJSONObject("wait_fee_rule"));
        out.put("nums_calc_rule", pricing.getJSONArray("nums_calc_rule"));
        return out;
    }

    private static JSONObject distanceRule(JSONObject segment) {
        JSONObject rule = new JSONObject();
        JSONArray distance = new JSONArray();
        distance.add(segment);
        rule.put("distance", distance);
        return rule;
    }

    static JSONObject rule(String feeType, Object rule) {
        JSONObject r = new JSONObject();
        r.put("fee_type", feeType);
        r.put("rule", rule);
        return r;
    }

    /**
     * The pickup ("get") or recipient ("customer") sides of the account's delivery orders, newest
     * first, one per phone and point, those whose phone contains the digits when given.
     */
    private Object recent(Call call, String side, String tel, int size) {
        List<JSONObject> orders = State.where(state.orders, "_account", call.account().getString("_id"));
        orders.sort((a, b) -> Long.compare(b.getLongValue("_created_at"), a.getLongValue("_created_at")));
        Map<String, JSONObject> seen = new LinkedHashMap<>();
        for (JSONObject o : orders) {
            String t = o.getString(side + "_tel");
            if (!"1".equals(o.getString("business_type")) || empty(t) || tel != null && !t.contains(tel) || seen.size() >= size) {
                continue;
            }
            JSONObject a = new JSONObject();
            a.put("tag_address", o.getString(side + "_address"));
            a.put("customer_address", o.getString(side + "_detail_address"));
            a.put("customer_name", o.getString(side + "_name"));
            a.put("customer_tel", t);
            a.put("customer_tag", o.getString(side + "_tag"));
            seen.putIfAbsent(t + "@" + a.getString("customer_tag"), a);
        }
        return new JSONArray(new ArrayList<Object>(seen.values()));
    }

    /** Adds an address (empty id) or edits the account's one. */
    private Object saveAddress(Call call) {
        JSONObject account = call.account();
        State.point(call.need("customer_tag"));
        JSONObject a;
        if (empty(call.param("id"))) {
            int id = 600;
            for (JSONObject o : State.objects(commonAddresses)) {
                id = Math.max(id, o.getIntValue("id"));
            }
            a = new JSONObject();
            a.put("id", String.valueOf(id + 1));
            a.put("_account", account.getString("_id"));
            commonAddresses.add(0, a);
        } else {
            a = State.first(commonAddresses, "id", call.param("id"));
            if (a == null || !account.getString("_id").equals(a.getString("_account"))) {
                throw Call.fail(400, "地址不存在");
            }
        }
        a.put("tag_address", call.need("tag_address"));
        a.put("customer_address", empty(call.param("customer_address")) ? "" : call.param("customer_address"));
        a.put("customer_name", call.need("customer_name"));
        a.put("customer_tel", call.need("customer_tel"));
        a.put("customer_tag", call.need("customer_tag"));
        return null;
    }

    /**
     * Pasted text: the first mobile number (with an extension after 转 or a comma), the name (a
     * short word after 收件人/联系人/姓名, else the shortest remaining part), the places of the map
     * data named in the text, and what is left as the detail address.
     */
    private Object parse(String info) {
        String text = info.replace('\n', ' ');
        JSONObject out = new JSONObject();
        Matcher tel = TEL.matcher(text);
        String rest = text;
        out.put("customer_tel", "");
        if (tel.find()) {
            out.put("customer_tel", tel.group(1) + (tel.group(2) == null ? "" : "," + tel.group(2)));
            rest = rest.replace(tel.group(), " ");
        }
        rest = rest.replaceAll("(收件人|联系人|姓名|电话|手机号?|地址)[:：]?", " ");
        JSONArray tags = new JSONArray();
        for (JSONObject place : State.objects(places)) {
            if (rest.contains(place.getString("name"))) {
                JSONObject tag = new JSONObject();
                tag.put("name", place.getString("name"));
                tag.put("address", place.getString("address"));
                tag.put("location", place.getString("lng") + "," + place.getString("lat"));
                tags.add(tag);
                rest = rest.replace(place.getString("name"), " ");
            }
        }
        String name = "";
        String detail = "";
        for (String part : rest.trim().split("[\\s,，;；]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (name.isEmpty() && part.length() <= 4 && !part.matches(".*\\d.*")) {
                name = part;
            } else {
                detail = detail.isEmpty() ? part : detail + " " + part;
            }
        }
        out.put("customer_name", name);
        out.put("customer_detail_address", detail);
        out.put("customer_tag", tags);
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
