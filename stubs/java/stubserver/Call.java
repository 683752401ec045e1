package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the endpoints see it: its path, its parameters (the URL query and, for a form
 * POST, the form body, both UTF-8), the token header and the account that token belongs to.
 */
final class Call {

    /** The envelope code of a request without a valid token. */
    static final int NOT_LOGGED_IN = 401;

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final String token;
    /** host:port the client used, for the absolute URLs written into answers. */
    final String host;
    private final State state;

    Call(HttpExchange exchange, State state) throws IOException {
        this.state = state;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        token = exchange.getRequestHeaders().getFirst("token");
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void parse(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    /** The parameter, or null when it was not sent (Retrofit leaves out null fields). */
    String param(String name) {
        return params.get(name);
    }

    /** The parameter, failing with code 400 when it is missing or empty. */
    String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw fail(400, "缺少参数" + name);
        }
        return value.trim();
    }

    int intParam(String name, int fallback) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw fail(400, "参数" + name + "格式错误");
        }
    }

    /** The logged-in account of the token header; fails with NOT_LOGGED_IN without one. */
    JSONObject account() {
        JSONObject account = state.accountByToken(token);
        if (account == null) {
            throw fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return account;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }

    /**
     * An answer with a code other than 200; thrown by an endpoint, written by the server as the
     * envelope {code, msg, data}.
     */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }
}
