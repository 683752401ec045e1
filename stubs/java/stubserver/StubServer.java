package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (network/apis/Api.java and UpdateApi): a small HTTP server on
 * this machine that does the real work on in-memory data seeded from /stubserver/seed.json. Paths
 * are matched without regard to case; every answer of an endpoint is the envelope {code, msg,
 * data} that RetrofitWrap reads, code 200 for success. Each area of endpoints registers itself in
 * the constructor. Requests and generated codes are logged to System.out with a "[stub]" prefix.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** An endpoint: returns the data of a code-200 answer, or throws Call.Fail. */
    interface Handler {
        Object handle(Call call);
    }

    /** An endpoint that writes its own answer (files, the update service). */
    interface RawHandler {
        void handle(Call call, HttpExchange exchange) throws IOException;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private DriveApi drive;

    private StubServer(int port) throws IOException {
        state = State.load();
        AccountApi.register(this);
        BusinessApi.register(this);
        OrderApi.register(this);
        CourierApi.register(this);
        WalletApi.register(this);
        NoticeApi.register(this);
        SettingsApi.register(this);
        MineApi.register(this);
        VersionApi.register(this);
        FileApi.register(this);
        ReservesApi.register(this);
        SendOrderApi.register(this);
        HelpBuyApi.register(this);
        drive = DriveApi.register(this);
        http = bind(port);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        log("listening on http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /**
     * Binds the port, waiting while another server of this kind (another test run on this machine)
     * still holds it.
     */
    private static HttpServer bind(int port) throws IOException {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** Starts a server with fresh seed data on the port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** The last SMS code sent for the key the app sent as tel (a phone, or tel@login_name). */
    public String lastSmsCode(String tel) {
        synchronized (state) {
            JSONObject sms = state.smsCodes.get(tel);
            return sms == null ? null : sms.getString("code");
        }
    }

    /** The text of the image captcha with this vid, while it is still unused. */
    public String lastCaptcha(String vid) {
        synchronized (state) {
            JSONObject captcha = state.captchas.get(vid);
            return captcha == null ? null : captcha.getString("text");
        }
    }

    /** The text of the image captcha generated last, while it is still unused. */
    public String lastCaptcha() {
        synchronized (state) {
            return state.lastCaptchaVid == null ? null : lastCaptcha(state.lastCaptchaVid);
        }
    }

    /** What the version check offers from now on; above 189 the app offers an upgrade. */
    public void setLatestVersion(int versionCode, String description) {
        synchronized (state) {
            state.update.put("versionCode", versionCode);
            state.update.put("description", description);
        }
    }

    /**
     * A courier acts on the order as the courier's app would: takes it while it waits, picks it
     * up, delivers it. Returns the order's new status ("4", "5", "6").
     */
    public String courierActs(String orderId) {
        synchronized (state) {
            return OrderApi.courierActs(state, orderId);
        }
    }

    /**
     * The team hands the account of the phone a coupon of money off from least, as its staff do
     * outside the app: a "manual" coupon from today for 30 days, which getNewCoupon announces once.
     */
    public void teamHandsOutCoupon(String tel, String money, String least) {
        synchronized (state) {
            WalletApi.handOut(state, State.first(state.accounts, "tel", tel), money, least);
        }
    }

    /** A driver's app acts on a drive order (see DriveApi.driverActs): accept, fail, arrive, start, wait, go, end. */
    public void driverActs(String orderId, String action) {
        synchronized (state) {
            drive.driverActs(orderId, action);
        }
    }

    void api(String path, boolean login, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(login, handler));
    }

    /** The handler registered so far for the path, or null. */
    Handler handler(String path) {
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        return route == null ? null : route.handler;
    }

    /**
     * Serves the calls of a shared path whose parameter has the value (a business_type); the
     * others go on to the handler registered for the path before.
     */
    void apiFor(String path, String param, String value, Handler handler) {
        Handler earlier = handler(path);
        api(path, true, call -> {
            if (value.equals(call.param(param))) {
                return handler.handle(call);
            }
            if (earlier == null) {
                throw Call.fail(400, "不支持的业务类型");
            }
            return earlier.handle(call);
        });
    }

    /** Serves every path that starts with the prefix. */
    void raw(String prefix, RawHandler handler) {
        rawRoutes.put(prefix.toLowerCase(Locale.ROOT), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, state);
            String key = call.path.replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
            for (Map.Entry<String, RawHandler> raw : rawRoutes.entrySet()) {
                if (key.startsWith(raw.getKey())) {
                    synchronized (state) {
                        raw.getValue().handle(call, exchange);
                    }
                    log(call, exchange.getResponseCode() + "");
                    return;
                }
            }
            Route route = routes.get(key);
            int status = 200;
            JSONObject envelope = new JSONObject(true);
            try {
                if (route == null) {
                    status = 404;
                    throw Call.fail(404, "接口不存在：" + call.path);
                }
                Object data;
                synchronized (state) {
                    if (route.login) {
                        call.account();
                    }
                    data = route.handler.handle(call);
                }
                envelope.put("code", 200);
                envelope.put("msg", "success");
                envelope.put("data", data == null ? new JSONArray() : data);
            } catch (Call.Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
                envelope.put("data", fail.data == null ? new JSONArray() : fail.data);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                status = 500;
                envelope.put("code", 500);
                envelope.put("msg", "服务器内部错误");
                envelope.put("data", new JSONArray());
            }
            log(call, envelope.getIntValue("code") + " " + envelope.getString("msg"));
            send(exchange, status, "application/json;charset=UTF-8",
                    JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(Call call, String result) {
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> p : call.params.entrySet()) {
            boolean secret = p.getKey().contains("password");
            String value = p.getValue().length() > 80 ? p.getValue().substring(0, 80) + "…" : p.getValue();
            params.append(params.length() == 0 ? " " : "&").append(p.getKey()).append('=').append(secret ? "***" : value);
        }
        log(call.method + " " + call.path + params + (call.token == null ? "" : " [token]") + " -> " + result);
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    /** Runs the server on its own: {@code StubServer [port]}, 18080 by default. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
