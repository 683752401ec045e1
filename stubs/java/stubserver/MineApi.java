package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab's endpoints: the coupon list by status, paged, and the merchant-opening page. Its
 * data, /stubserver/mine.json, adds a customer with many coupons ("coupon_batches": "count"
 * copies each) to the seed's accounts and coupons, and holds the app's web pages.
 */
final class MineApi {

    private static final int USABLE = 1;
    private static final int USED = 2;
    private static final int EXPIRED = 3;

    private MineApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        JSONObject mine = load();
        state.accounts.addAll(mine.getJSONArray("accounts"));
        int id = 8500;
        for (JSONObject batch : State.objects(mine.getJSONArray("coupon_batches"))) {
            for (int i = 0; i < batch.getIntValue("count"); i++) {
                JSONObject coupon = JSON.parseObject(batch.toJSONString());
                coupon.remove("count");
                coupon.put("id", String.valueOf(id++));
                coupon.put("remain_num", "1");
                coupon.put("num", "1");
                for (String key : new String[]{"coupon_money", "coupon_rate", "coupon_rate_max_money"}) {
                    coupon.putIfAbsent(key, "0");
                }
                state.coupons.add(coupon);
            }
        }
        JSONObject openPage = mine.getJSONObject("open_page");
        byte[] webPage = mine.getString("web_page").getBytes(StandardCharsets.UTF_8);
        // The app's web pages (/web/#/<page>?...): one page that shows the part its hash names.
        server.raw("web", (call, exchange) -> StubServer.send(exchange, 200, "text/html;charset=UTF-8", webPage));
        server.api("merchant/merchant/getCouponList1", true, call -> couponList(state, call));
        server.api("merchant/merchant/getOpenPage", true, call -> {
            JSONObject data = new JSONObject();
            data.put("content", openPage.getString("content"));
            data.put("apply_url", "http://" + call.host + "/" + openPage.getString("apply_path")
                    + "?tel=" + call.account().getString("tel"));
            return data;
        });
    }

    private static JSONObject load() {
        try (InputStream in = MineApi.class.getResourceAsStream("/stubserver/mine.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** status 1 usable, 2 used, 3 expired (unused past its end date); pages count from 1. */
    private static Object couponList(State state, Call call) {
        int status = call.intParam("status", USABLE);
        int page = call.intParam("page", 1);
        int size = call.intParam("size", 15);
        if (status < USABLE || status > EXPIRED || page < 1 || size < 1) {
            throw Call.fail(400, "参数错误");
        }
        String today = LocalDate.now().toString();
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject coupon : State.where(state.coupons, "_account", call.account().getString("_id"))) {
            boolean used = coupon.getIntValue("is_use") == 1;
            boolean expired = !used && coupon.getString("end_time").compareTo(today) < 0;
            if (status == (used ? USED : expired ? EXPIRED : USABLE)) {
                matching.add(coupon);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            list.add(State.pub(matching.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }
}
