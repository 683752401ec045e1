package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Login and account endpoints: password login with its image-captcha lock, signed SMS codes, SMS
 * login, the teams of a phone, the account's User, and the agreements.
 */
final class AccountApi {

    /** The envelope code that makes the login page ask for an image captcha. */
    static final int CAPTCHA_NEEDED = 207;
    /** Failed password logins for one name after which a captcha is required. */
    private static final int FAILURES_BEFORE_CAPTCHA = 3;
    /** How long SMS codes and captchas stay valid, and how far an SMS request's time may be off. */
    private static final long VALID_SECONDS = 300;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** The app type of this merchant app in the agreements' "_apps" (the login page asks for 2). */
    private static final int MERCHANT_APP = 2;

    private AccountApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.api("merchant/merchant/newLogin", false, call -> login(state, call));
        server.api("api/verify/sendLoginMsg", false, call -> sendLoginMsg(state, call));
        server.api("api/auth/telLogin", false, call -> telLogin(state, call));
        server.api("merchant/merchant/checkMultiTeam", false, call -> checkMultiTeam(state, call));
        server.api("api/verify/getImageVerify", false, call -> imageVerify(state));
        server.api("merchant/merchant/getInfo", true, call -> state.user(call.account()));
        server.api("api/TeamAgreement/getAgreements", false,
                call -> agreements(state, call.intParam("type", MERCHANT_APP)));
        server.api("merchant/merchant/getAgreementList", true, call -> agreements(state, MERCHANT_APP));
        server.api("merchant/merchant/getAgreement", false, call -> {
            JSONObject agreement = State.first(state.agreements, "agreement_type", call.need("type"));
            if (agreement == null) {
                throw Call.fail(400, "协议不存在");
            }
            return State.pub(agreement);
        });
        server.api("api/auth/findPwd", false, call -> findPwd(state, call));
        server.api("api/merchant/setPassword", true, call -> setPassword(call));
        server.api("api/Team/selectTeamMark", false, call -> selectTeamMark(state, call));
    }

    /** Checks the SMS code of "tel" (a phone, or tel@login_name) and uses it up. */
    static void useSmsCode(State state, String tel, String code) {
        JSONObject sms = state.smsCodes.get(tel);
        if (sms == null || State.nowSeconds() - sms.getLongValue("at") > VALID_SECONDS
                || !sms.getString("code").equals(code)) {
            throw Call.fail(400, "验证码错误或已过期");
        }
        state.smsCodes.remove(tel);
    }

    /**
     * Logs in with an SMS code so that the password can be set next (setPassword). A phone of
     * several teams takes the account of the token sent with it when that account has the phone.
     */
    private static Object findPwd(State state, Call call) {
        String tel = call.need("tel");
        List<JSONObject> found = accountsOf(state, tel);
        JSONObject own = state.accountByToken(call.token);
        if (found.size() > 1 && found.contains(own)) {
            found.removeIf(account -> account != own);
        }
        if (found.size() > 1) {
            throw Call.fail(400, "该手机号已加入多个团队，请填写登录名");
        }
        if (found.isEmpty()) {
            throw Call.fail(400, "该手机号未注册");
        }
        useSmsCode(state, tel, call.need("code"));
        return loginBean(state, found.get(0));
    }

    private static Object setPassword(Call call) {
        String password = call.need("password");
        if (!password.equals(call.param("re_password"))) {
            throw Call.fail(400, "两次输入的密码不一致");
        }
        if (password.length() < 6) {
            throw Call.fail(400, "密码至少6位");
        }
        call.account().put("_password", password);
        return null;
    }

    /** The login name of the phone's account; a phone in several teams gets them all. */
    private static Object selectTeamMark(State state, Call call) {
        List<String> names = new ArrayList<>();
        for (JSONObject account : State.where(state.accounts, "tel", call.need("tel"))) {
            names.add(account.getString("_login_name"));
        }
        if (names.isEmpty()) {
            throw Call.fail(400, "该手机号未注册");
        }
        JSONObject data = new JSONObject();
        data.put("login_name", String.join("、", names));
        return data;
    }

    /**
     * "tel" is a phone or a login name; a phone in several teams also needs the team's login_name.
     * After FAILURES_BEFORE_CAPTCHA failures for that name every attempt needs a correct captcha
     * (vid, image_code), until a login succeeds.
     */
    private static Object login(State state, Call call) {
        String name = call.need("tel");
        String password = call.param("password") == null ? "" : call.param("password");
        String loginName = call.param("login_name") == null ? "" : call.param("login_name").trim();
        int failures = state.loginFailures.getOrDefault(name, 0);
        if (failures >= FAILURES_BEFORE_CAPTCHA && !captchaOk(state, call.param("vid"), call.param("image_code"))) {
            String code = call.param("image_code");
            throw Call.fail(CAPTCHA_NEEDED, code == null || code.isEmpty() ? "请输入图形验证码" : "图形验证码错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject account : State.objects(state.accounts)) {
            if (name.equals(account.getString("tel")) || name.equals(account.getString("_login_name"))) {
                found.add(account);
            }
        }
        if (found.size() > 1) {
            if (loginName.isEmpty()) {
                throw Call.fail(400, "该手机号已加入多个团队，请填写登录名");
            }
            found.removeIf(account -> !loginName.equalsIgnoreCase(account.getString("_login_name")));
        }
        if (found.size() != 1 || password.isEmpty() || !password.equals(found.get(0).getString("_password"))) {
            failures++;
            state.loginFailures.put(name, failures);
            if (failures >= FAILURES_BEFORE_CAPTCHA) {
                throw Call.fail(CAPTCHA_NEEDED, "账号或密码错误，请输入图形验证码");
            }
            throw Call.fail(400, "账号或密码错误");
        }
        state.loginFailures.remove(name);
        return loginBean(state, found.get(0));
    }

    /**
     * Checks the app's sign, md5(md5(tel_once_timestamp)) in lower-case hex with the time in Unix
     * seconds, refuses a reused once, and with a "vid" (the captcha overload) checks the captcha.
     * The code has "length" digits and is kept for the tel as sent (a phone or tel@login_name).
     */
    private static Object sendLoginMsg(State state, Call call) {
        String tel = call.need("tel");
        String once = call.need("once");
        String timestamp = call.need("timestamp");
        if (!tel.split("@")[0].matches("1\\d{10}")) {
            throw Call.fail(400, "手机号格式错误");
        }
        long time;
        try {
            time = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw Call.fail(400, "签名错误");
        }
        if (Math.abs(State.nowSeconds() - time) > VALID_SECONDS) {
            throw Call.fail(400, "请求已过期，请检查手机时间");
        }
        if (!md5(md5(tel + "_" + once + "_" + timestamp)).equalsIgnoreCase(call.need("sign"))) {
            throw Call.fail(400, "签名错误");
        }
        if (!state.usedNonces.add(once)) {
            throw Call.fail(400, "请勿重复提交");
        }
        if (call.param("vid") != null && !captchaOk(state, call.param("vid"), call.param("image_code"))) {
            throw Call.fail(CAPTCHA_NEEDED, "图形验证码错误");
        }
        int length = Math.max(4, Math.min(8, call.intParam("length", 6)));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(State.RANDOM.nextInt(10));
        }
        JSONObject sms = new JSONObject();
        sms.put("code", code.toString());
        sms.put("at", State.nowSeconds());
        state.smsCodes.put(tel, sms);
        StubServer.log("sms code for " + tel + ": " + code);
        return null;
    }

    /**
     * Logs in with an SMS code; login_type "2" (registration) opens a customer account in the
     * first team for a phone that has none.
     */
    private static Object telLogin(State state, Call call) {
        String tel = call.need("tel");
        JSONObject sms = state.smsCodes.get(tel);
        if (sms == null || State.nowSeconds() - sms.getLongValue("at") > VALID_SECONDS
                || !sms.getString("code").equals(call.need("code"))) {
            throw Call.fail(400, "验证码错误或已过期");
        }
        List<JSONObject> found = accountsOf(state, tel);
        if (found.size() > 1) {
            throw Call.fail(400, "该手机号已加入多个团队，请使用账号密码登录");
        }
        if (found.isEmpty()) {
            if (!"2".equals(call.param("login_type")) || tel.contains("@")) {
                throw Call.fail(400, "该手机号未注册");
            }
            found.add(newCustomer(state, tel));
        }
        state.smsCodes.remove(tel);
        return loginBean(state, found.get(0));
    }

    /** The teams the phone has an account in, with the login name of each. */
    private static Object checkMultiTeam(State state, Call call) {
        JSONArray teams = new JSONArray();
        for (JSONObject account : State.where(state.accounts, "tel", call.need("tel"))) {
            JSONObject team = new JSONObject();
            team.put("team_name", state.team(account).getString("team_name"));
            team.put("login_name", account.getString("_login_name"));
            teams.add(team);
        }
        return teams;
    }

    /** A new captcha: its vid and a PNG data URI of its 4 characters. */
    private static Object imageVerify(State state) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(State.RANDOM.nextInt(CAPTCHA_CHARS.length())));
        }
        String vid = State.randomHex(8);
        JSONObject captcha = new JSONObject();
        captcha.put("text", text.toString());
        captcha.put("at", State.nowSeconds());
        state.captchas.put(vid, captcha);
        state.lastCaptchaVid = vid;
        StubServer.log("captcha " + vid + ": " + text);
        JSONObject data = new JSONObject();
        data.put("vid", vid);
        data.put("image", "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(FileApi.png(text.toString(), 120, 40, "#eef1f6", true)));
        return data;
    }

    private static Object agreements(State state, int app) {
        JSONArray list = new JSONArray();
        for (JSONObject agreement : State.objects(state.agreements)) {
            if (agreement.getJSONArray("_apps").contains(app)) {
                list.add(State.pub(agreement));
            }
        }
        return list;
    }

    /** A captcha is good once: it is used up by any check. Letters are compared without case. */
    private static boolean captchaOk(State state, String vid, String text) {
        JSONObject captcha = vid == null ? null : state.captchas.remove(vid);
        return captcha != null && text != null
                && State.nowSeconds() - captcha.getLongValue("at") <= VALID_SECONDS
                && captcha.getString("text").equalsIgnoreCase(text.trim());
    }

    /** The accounts of "tel", or of "tel@login_name". */
    private static List<JSONObject> accountsOf(State state, String key) {
        String[] parts = key.split("@", 2);
        List<JSONObject> found = State.where(state.accounts, "tel", parts[0]);
        if (parts.length == 2) {
            found.removeIf(account -> !parts[1].equalsIgnoreCase(account.getString("_login_name")));
        }
        return found;
    }

    private static JSONObject newCustomer(State state, String tel) {
        JSONObject team = state.teams.getJSONObject(0);
        JSONObject account = new JSONObject();
        account.put("_id", "u" + tel);
        account.put("_team_id", team.getString("team_id"));
        account.put("_login_name", tel);
        account.put("_password", "");
        account.put("_balance", "0.00");
        account.put("tel", tel);
        account.put("merchant_name", tel);
        account.put("contact_tel", tel);
        account.put("is_customer", "1");
        account.put("open_help_pay_func", 0);
        account.put("distance_type", 1);
        account.put("open_photo_order", "0");
        account.put("tag", "");
        account.put("address", "");
        account.put("photo", "");
        state.accounts.add(account);
        StubServer.log("registered customer " + tel + " in team " + team.getString("team_name"));
        return account;
    }

    private static JSONObject loginBean(State state, JSONObject account) {
        JSONObject bean = new JSONObject();
        bean.put("token", state.login(account));
        bean.put("user_info", state.user(account));
        return bean;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
