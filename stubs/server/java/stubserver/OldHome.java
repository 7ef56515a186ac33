// Stand-in for the app's backend: the older version's start page ad (app/homepage/getStartPage),
// the text shared with a recommendation link (admin/sharingcontent/getUserShareContent) and the
// notice page the older home shows in a dialog (WEB_DOMAIN/jumpapp/jumpToApp).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * The ads and share texts come from catalogue.json: "old_start_pages" (role, img: a picture served
 * here) and "old_share_contents" (role 0 乘客 / 1 司机, content). The notice page lists the
 * catalogue's "old_notices", newest first, and closes its dialog through the app's JS bridge
 * (window.User.close()).
 */
public final class OldHome {
    private final StubServer s;

    OldHome(StubServer s) {
        this.s = s;
    }

    void register() {
        s.oldPath("app/homepage/getStartPage", this::startPage);
        s.oldPath("admin/sharingcontent/getUserShareContent", this::shareContent);
        for (Map<String, Object> page : rows("old_start_pages")) {
            s.files.put("qantas/resources/startpage/" + String.valueOf(page.get("img")).toLowerCase(), OldApp.png(0xFF2EB872));
        }
        s.files.put("jumpapp/jumptoapp", noticePage().getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(String key) {
        return (List<Map<String, Object>>) s.catalogue.get(key);
    }

    /** The catalogue row of this role, refused with the message when there is none. */
    private Map<String, Object> ofRole(String key, Map<String, Object> p, String message) {
        String role = StubServer.need(p, "role", message);
        for (Map<String, Object> row : rows(key)) {
            if (role.equals(StubServer.str(row, "role"))) {
                return row;
            }
        }
        throw new Fail(message);
    }

    private Object startPage(Map<String, Object> p) {
        Map<String, Object> page = ofRole("old_start_pages", p, "暂无启动页");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgUrl", "http://127.0.0.1:" + s.port() + "/qantas/resources/startpage/" + page.get("img"));
        return data;
    }

    private Object shareContent(Map<String, Object> p) {
        Map<String, Object> row = ofRole("old_share_contents", p, "暂无推荐内容");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", row.get("content"));
        return data;
    }

    private String noticePage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>平台公告</title></head><body>");
        List<Map<String, Object>> notices = rows("old_notices");
        for (int i = notices.size() - 1; i >= 0; i--) {
            Map<String, Object> n = notices.get(i);
            html.append("<h3>").append(n.get("title")).append("</h3>").append(n.get("content"));
        }
        html.append("<button onclick=\"User.close()\">我知道了</button></body></html>");
        return html.toString();
    }
}
