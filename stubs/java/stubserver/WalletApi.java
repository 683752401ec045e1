package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * The account's money side: its reserve balance under its team's reserve rule, and its coupons.
 * A coupon's "_source" says how it came ("new" for new customers, "manual" handed out by the
 * team); "_shown" turns true once getNewCoupon has announced it.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.api("merchant/fund/getBalance", true, call -> {
            JSONObject account = call.account();
            JSONObject rule = state.team(account).getJSONObject("_reserves_rule");
            JSONObject data = new JSONObject();
            data.put("balance", account.getString("_balance"));
            data.put("min_fund_money", rule.getString("min_fund_money"));
            data.put("fund_money_discount", rule.getJSONArray("fund_money_discount"));
            return data;
        });
        server.api("merchant/merchant/getNewCoupon", true, call -> {
            JSONArray fresh = new JSONArray();
            JSONArray manual = new JSONArray();
            for (JSONObject coupon : State.where(state.coupons, "_account", call.account().getString("_id"))) {
                if (!coupon.getBooleanValue("_shown")) {
                    coupon.put("_shown", true);
                    ("new".equals(coupon.getString("_source")) ? fresh : manual).add(State.pub(coupon));
                }
            }
            JSONObject data = new JSONObject();
            data.put("new_coupons", fresh);
            data.put("manual_coupons", manual);
            return data;
        });
    }

    /** A "manual" coupon for the account: money off from least, from today for 30 days, not yet announced. */
    static void handOut(State state, JSONObject account, String money, String least) {
        JSONObject coupon = new JSONObject();
        coupon.put("id", String.valueOf(9001 + state.coupons.size()));
        coupon.put("_account", account.getString("_id"));
        coupon.put("_source", "manual");
        coupon.put("_shown", false);
        coupon.put("coupon_type", "1");
        coupon.put("coupon_money", money);
        coupon.put("coupon_rate", "0");
        coupon.put("coupon_rate_max_money", "0");
        coupon.put("least", least);
        coupon.put("start_time", LocalDate.now().toString());
        coupon.put("end_time", LocalDate.now().plusDays(30).toString());
        coupon.put("is_use", 0);
        coupon.put("remain_num", "1");
        coupon.put("num", "1");
        coupon.put("desc", new JSONArray());
        state.coupons.add(coupon);
    }
}
