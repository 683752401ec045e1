/*
 * Registers the settings endpoints on the stub server; the defaults are read from
 * /stubserver/settings.json once, at registration, and each account gets a deep copy of them (a
 * JSON round trip) on first use, so writes stay with that account. A phone change checks the old
 * phone, that the new one is given twice, that it has 11 digits starting with 1, and that no
 * account of the same team has it, and only then uses up the SMS code.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The account's settings: change of phone, push flags and push alias, auto-print, the
 * third-party send-order type. Each account starts from the defaults of /stubserver/settings.json
 * and keeps its own copy under "_settings".
 */
final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        JSONObject defaults = load();
        server.api("merchant/merchant/replaceTel", true, call -> replaceTel(state, call));
        server.api("api/Subscribe/getMerchantAliasTopic", true, call -> {
            JSONArray aliases = new JSONArray();
            aliases.add("merchant_" + call.account().getString("_id"));
            return aliases;
        });
        server.api("merchant/push/getMerchantPushConfig", true,
                call -> settings(call, defaults).getJSONObject("push_config"));
        server.api("merchant/push/setMerchantPushConfig", true, call -> {
            JSONObject config = settings(call, defaults).getJSONObject("push_config");
            for (String key : new String[]{"tp_create_order", "order_status_change"}) {
                config.put(key, flag(call, key));
            }
            return null;
        });
        server.api("merchant/merchant/getAutoPrintConfig", true,
                call -> settings(call, defaults).getJSONObject("auto_print"));
        server.api("merchant/merchant/setAutoPrintConfig", true, call -> setAutoPrint(settings(call, defaults), call));
        server.api("merchant/merchant/getBindPrinterLink", true,
                call -> "http://" + call.host + "/web/#/bindPrinter?merchant=" + call.account().getString("_id"));
        server.api("Merchant/Merchant/getBindMerchantUrl", true, call -> {
            JSONObject data = new JSONObject();
            data.put("url", "http://" + call.host + "/web/#/bindMerchant?merchant=" + call.account().getString("_id"));
            return data;
        });
        server.api("Merchant/Merchant/getSendOrderType", true, call -> {
            JSONObject data = new JSONObject();
            data.put("send_order_type", settings(call, defaults).getIntValue("send_order_type"));
            return data;
        });
        server.api("Merchant/Merchant/setSendOrderType", true, call -> {
            int type = call.intParam("send_order_type", 0);
            if (type != 1 && type != 2) {
                throw Call.fail(400, "请选择发单方式");
            }
            settings(call, defaults).put("send_order_type", type);
            return null;
        });
    }

    private static JSONObject load() {
        try (InputStream in = SettingsApi.class.getResourceAsStream("/stubserver/settings.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's own settings, copied from the defaults on first use. */
    private static JSONObject settings(Call call, JSONObject defaults) {
        JSONObject account = call.account();
        if (account.getJSONObject("_settings") == null) {
            account.put("_settings", JSON.parseObject(defaults.toJSONString()));
        }
        return account.getJSONObject("_settings");
    }

    private static String flag(Call call, String key) {
        String value = call.need(key);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw Call.fail(400, "参数" + key + "格式错误");
        }
        return value;
    }

    /** Only the "status" of the known choices can change; unknown choices are refused. */
    private static Object setAutoPrint(JSONObject settings, Call call) {
        JSONObject config = settings.getJSONObject("auto_print");
        int status = call.intParam("status", -1);
        if (status != 0 && status != 1) {
            throw Call.fail(400, "参数status格式错误");
        }
        JSONArray sent;
        try {
            sent = JSON.parseArray(call.need("auto_print_obj"));
        } catch (JSONException e) {
            throw Call.fail(400, "参数auto_print_obj格式错误");
        }
        JSONArray choices = config.getJSONArray("auto_print_obj");
        for (int i = 0; i < sent.size(); i++) {
            JSONObject choice = State.first(choices, "type", sent.getJSONObject(i).getString("type"));
            if (choice == null) {
                throw Call.fail(400, "打印类型不存在");
            }
            choice.put("status", sent.getJSONObject(i).getIntValue("status") == 1 ? 1 : 0);
        }
        config.put("status", status);
        return null;
    }

    /**
     * The SMS code went to the old phone; the new phone, given twice, must be a phone that no
     * other account of the same team uses. The image captcha was used up by the SMS request.
     */
    private static Object replaceTel(State state, Call call) {
        JSONObject account = call.account();
        String oldTel = call.need("old_tel");
        if (!oldTel.equals(account.getString("tel"))) {
            throw Call.fail(400, "原手机号不正确");
        }
        String tel = call.need("tel");
        if (!tel.equals(call.param("re_tel"))) {
            throw Call.fail(400, "两次输入的手机号不一致");
        }
        if (!tel.matches("1\\d{10}")) {
            throw Call.fail(400, "手机号格式错误");
        }
        for (JSONObject other : State.where(state.accounts, "tel", tel)) {
            if (other.getString("_team_id").equals(account.getString("_team_id"))) {
                throw Call.fail(400, "该手机号已被使用");
            }
        }
        AccountApi.useSmsCode(state, oldTel, call.need("code"));
        account.put("tel", tel);
        return null;
    }
}
