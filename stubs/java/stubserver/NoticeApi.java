package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * The account's notices; "status" is "0" while unread and "1" once read. Marking notice_id "0"
 * read marks all of them.
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.api("api/merchant/getNoReadNoticeCount", true, call -> {
            JSONObject data = new JSONObject();
            data.put("count", unread(noticesOf(state, call.account())));
            return data;
        });
        server.api("api/merchant/getMerchantNotice", true, call -> {
            List<JSONObject> notices = noticesOf(state, call.account());
            notices.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject notice : notices) {
                list.add(State.pub(notice));
            }
            JSONObject data = new JSONObject();
            data.put("no_read_count", unread(notices));
            data.put("list", list);
            return data;
        });
        server.api("api/merchant/merchantSetNoticeStatus", true, call -> {
            String id = call.need("notice_id");
            List<JSONObject> notices = noticesOf(state, call.account());
            if (!"0".equals(id)) {
                notices.removeIf(notice -> !id.equals(notice.getString("notice_id")));
                if (notices.isEmpty()) {
                    throw Call.fail(400, "消息不存在");
                }
            }
            for (JSONObject notice : notices) {
                notice.put("status", "1");
            }
            return null;
        });
    }

    private static List<JSONObject> noticesOf(State state, JSONObject account) {
        return State.where(state.notices, "_account", account.getString("_id"));
    }

    private static int unread(List<JSONObject> notices) {
        int count = 0;
        for (JSONObject notice : notices) {
            count += "0".equals(notice.getString("status")) ? 1 : 0;
        }
        return count;
    }
}
