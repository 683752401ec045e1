package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The update service (the app's update_url): the version check answers the seed's latest version
 * as {success, data: {versionCode, versionName, description, downUrl}} with the same four keys
 * also at the top, as SplashPresenter reads them for the other brands (OEM other than "0"), and
 * downUrl serves the download, a small file.
 */
final class VersionApi {

    private VersionApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.raw("update/checkversion", (call, exchange) -> {
            JSONObject data = new JSONObject(true);
            data.put("versionCode", state.update.getIntValue("versionCode"));
            data.put("versionName", state.update.getString("versionName"));
            data.put("description", state.update.getString("description"));
            data.put("downUrl", "http://" + call.host + "/update/download/" + state.update.getString("file"));
            JSONObject answer = new JSONObject(true);
            answer.put("code", 200);
            answer.put("success", true);
            answer.put("msg", "success");
            answer.putAll(data);
            answer.put("data", data);
            StubServer.send(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        });
        server.raw("update/download/", (call, exchange) -> {
            if (!call.path.endsWith("/" + state.update.getString("file"))) {
                StubServer.send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String line = "velvefenArea " + state.update.getString("versionName")
                    + " (" + state.update.getIntValue("versionCode") + ")\n";
            StubServer.send(exchange, 200, "application/vnd.android.package-archive",
                    line.repeat(Math.max(1, 16384 / line.length())).getBytes(StandardCharsets.UTF_8));
        });
    }
}
