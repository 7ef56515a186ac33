// Stand-in for the app's backend: the paths of the screens many flows share (the rating tags,
// rating a driver, the member's home and company addresses).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * Rating tags per star count come from catalogue.json ("rating_tags"). A rating is kept by order
 * id, once per order; rural orders (Town/ping_driver) are kept apart from the others. The home and
 * company addresses are stored on the user, where member_xiang reads them back.
 */
final class SharedScreens {
    private final StubServer s;
    /** Ratings by order id: star, content, addtime. */
    final Map<String, Map<String, Object>> ratings = new LinkedHashMap<>();
    /** Ratings of rural orders by order id. */
    final Map<String, Map<String, Object>> townRatings = new LinkedHashMap<>();

    SharedScreens(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/user/title_ping", this::titlePing);
        s.mainPath("index.php/api/user/ping_driver", p -> rate(ratings, p));
        s.mainPath("index.php/api/Town/ping_driver", p -> rate(townRatings, p));
        s.mainPath("index.php/api/user/save_home_addr_lng", this::saveHomeCompany);
    }

    /** The tag titles for the star count sent. */
    private Object titlePing(Map<String, Object> p) {
        int star = star(p);
        List<?> tags = (List<?>) StubServer.asMap(s.catalogue.get("rating_tags")).get(String.valueOf(star));
        return new ArrayList<>(tags);
    }

    private Object rate(Map<String, Map<String, Object>> store, Map<String, Object> p) {
        String orderId = StubServer.need(p, "orderId", "订单不存在");
        int star = star(p);
        String content = StubServer.need(p, "content", "请选择评价内容");
        if (store.containsKey(orderId)) {
            throw new Fail("该订单已评价");
        }
        Map<String, Object> rating = new LinkedHashMap<>();
        rating.put("star", star);
        rating.put("content", content);
        rating.put("addtime", StubServer.now());
        store.put(orderId, rating);
        return new Reply("评价成功", null);
    }

    /** A star count from 1 to 5, else refused. */
    private static int star(Map<String, Object> p) {
        StubServer.need(p, "star", "请选择星级");
        double star = StubServer.num(p.get("star"));
        if (star < 1 || star > 5 || star != Math.floor(star)) {
            throw new Fail("星级应为1到5");
        }
        return (int) star;
    }

    /** Stores the address fields sent (home, company or both) on the member. */
    private Object saveHomeCompany(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        boolean any = false;
        for (String f : "home_addr home_addr_lat home_addr_lng com_addr com_addr_lat com_addr_lng".split(" ")) {
            if (p.containsKey(f)) {
                u.put(f, StubServer.str(p, f));
                any = true;
            }
        }
        if (!any) {
            throw new Fail("请选择地址");
        }
        return new Reply("设置成功", null);
    }
}
