package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The reserves (储备金) of an account, seeded from /stubserver/reserves.json: its logs, whose
 * balances are counted back from the account's _balance; who pays whose reserves ("_deduct_by");
 * recharges, which go through the billing stand-in and stay unpaid (the pay page is the server's
 * own, the balance does not move and a recharge's coupons are granted only once it is paid); the
 * bonus of an amount under the team's reserve rule; and the push alias topics of the account.
 */
final class ReservesApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private ReservesApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        JSONObject seed = load();
        JSONArray logs = seed.getJSONArray("logs");
        JSONArray deduct = seed.getJSONArray("deduct");
        JSONArray recharges = new JSONArray();
        long now = State.nowSeconds();
        for (JSONObject log : State.objects(logs)) {
            log.put("create_time", State.time(now - log.getLongValue("_age_minutes") * 60));
        }

        server.api("merchant/fund/getDeductInfo", true, call -> {
            JSONObject account = call.account();
            JSONObject data = new JSONObject(true);
            JSONObject own = State.first(deduct, "_account", account.getString("_id"));
            JSONObject payer = own == null ? null : State.first(state.accounts, "_id", own.getString("_deduct_by"));
            data.put("decuct_merchant_name", payer == null ? "" : payer.getString("merchant_name"));
            JSONArray list = new JSONArray();
            for (JSONObject paid : State.where(deduct, "_deduct_by", account.getString("_id"))) {
                JSONObject other = State.first(state.accounts, "_id", paid.getString("_account"));
                JSONObject merchant = new JSONObject(true);
                merchant.put("photo", other.getString("photo"));
                merchant.put("merchant_name", other.getString("merchant_name"));
                merchant.put("tel", other.getString("tel"));
                list.add(merchant);
            }
            data.put("decuct_merchant_list", list);
            return data;
        });
        server.api("merchant/fund/getLogs", true, call -> {
            JSONObject account = call.account();
            int page = Math.max(1, call.intParam("page", 1));
            int size = Math.max(1, call.intParam("size", 15));
            int type = call.intParam("type", 0);
            LocalDate start = day(call.param("start_date"));
            LocalDate end = day(call.param("end_date"));
            BigDecimal balance = new BigDecimal(account.getString("_balance"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject log : State.where(logs, "_account", account.getString("_id"))) {
                JSONObject row = State.pub(log);
                row.put("balance", balance.setScale(2).toPlainString());
                balance = balance.subtract(log.getBigDecimal("money"));
                LocalDate at = LocalDate.parse(log.getString("create_time"), State.TIME);
                boolean typed = type == 0 || (type == -1 ? log.getDoubleValue("money") < 0 : log.getIntValue("type") == type);
                if (typed && (start == null || !at.isBefore(start)) && (end == null || !at.isAfter(end))) {
                    rows.add(row);
                }
            }
            int from = Math.min(rows.size(), (page - 1) * size);
            return new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        });
        server.api("merchant/fund/getRechargeCoupons", true, call -> discount(state, call.account(), call.need("money")));
        server.api("merchant/fund/getAppPayUrl", true, call -> {
            JSONObject account = call.account();
            JSONObject discount = discount(state, account, call.need("price"));
            JSONObject recharge = new JSONObject(true);
            recharge.put("log_id", String.valueOf(7001 + recharges.size()));
            recharge.put("_account", account.getString("_id"));
            recharge.put("_paid", false);
            recharge.put("_discount", discount);
            recharges.add(recharge);
            StubServer.log("recharge " + recharge.getString("log_id") + " of ¥" + discount.getString("money") + " waits for payment");
            JSONObject data = new JSONObject(true);
            data.put("pay_url", "http://" + call.host + "/reserves/pay/" + recharge.getString("log_id"));
            data.put("log_id", recharge.getString("log_id"));
            return data;
        });
        server.api("merchant/fund/getRechargeCoupon", true, call -> {
            JSONObject recharge = State.first(recharges, "log_id", call.need("log_id"));
            if (recharge == null || !recharge.getString("_account").equals(call.account().getString("_id"))) {
                throw Call.fail(400, "充值记录不存在");
            }
            return recharge.getBooleanValue("_paid") ? recharge.getJSONObject("_discount").getJSONArray("coupons") : new JSONArray();
        });
        // The billing stand-in's pay page: it shows the recharge and never pays it.
        server.raw("reserves/pay/", (call, exchange) -> {
            JSONObject recharge = State.first(recharges, "log_id", call.path.substring(call.path.lastIndexOf('/') + 1));
            String html = recharge == null ? "<html><body>订单不存在</body></html>"
                    : "<html><body><h3>储备金充值</h3><p>¥" + recharge.getJSONObject("_discount").getString("money")
                    + "</p><p>待支付：支付服务在此不可用</p></body></html>";
            StubServer.send(exchange, recharge == null ? 404 : 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * The amount with the bonus and coupons of the highest tier of the team's rule that it
     * reaches; fails below the rule's minimum.
     */
    private static JSONObject discount(State state, JSONObject account, String money) {
        JSONObject rule = state.team(account).getJSONObject("_reserves_rule");
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            throw Call.fail(400, "充值金额格式错误");
        }
        if (amount.compareTo(new BigDecimal(rule.getString("min_fund_money"))) < 0) {
            throw Call.fail(400, "充值金额不得低于" + rule.getString("min_fund_money") + "元");
        }
        JSONObject best = null;
        for (JSONObject tier : State.objects(rule.getJSONArray("fund_money_discount"))) {
            if (amount.compareTo(tier.getBigDecimal("money")) >= 0
                    && (best == null || tier.getBigDecimal("money").compareTo(best.getBigDecimal("money")) > 0)) {
                best = tier;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("money", amount.stripTrailingZeros().toPlainString());
        data.put("value", best == null ? "0" : best.getString("value"));
        data.put("coupons", best == null ? new JSONArray() : best.getJSONArray("coupons"));
        return data;
    }

    /** A date as the filter sends it ("2026-1-5"), or null when none is set. */
    private static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (RuntimeException e) {
            throw Call.fail(400, "日期格式错误");
        }
    }

    private static JSONObject load() {
        try (InputStream in = ReservesApi.class.getResourceAsStream("/stubserver/reserves.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
