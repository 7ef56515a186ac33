// Stand-in for the app's backend: the points area (coupons, the points mall and its exchange
// orders, points and their history, spending rankings, referrals and the team).
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * Coupons are the ones the orders keep and use (Orders#coupons); past their end_time they show
 * as state_p "2". Points are the user's "integral" (UserBean.integral): a paid order
 * ({@link #orderPaid}) earns points.per_yuan of them per yuan; an exchange spends the item's price
 * times the quantity and needs a delivery address; each change is a line of the member's history
 * (JifenBean, "+" or "-"). Rankings order every member by what their paid orders came to in this
 * quarter (type 1) or this year (type 2). A friend registering on the referral page (Index/share,
 * id = the referrer) joins the referrer's team: level 1 are those the member referred, level 2
 * those they referred; a team member brings in points.team_rate[level] percent of what their paid
 * orders came to.
 *
 * <p>The wallet reports each order paid (by any means) with
 * {@code s.points.orderPaid(memberId, order)}, the order a map with orders_total and addtime.
 */
public final class Points {
    private final StubServer s;
    /** Points history by memberId, oldest first (JifenBean fields). */
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>();
    /** Exchange orders, oldest first (JifenDuihuanBean fields). */
    private final List<Map<String, Object>> exchanges = new ArrayList<>();
    /** How many of each item (by productId) were exchanged here. */
    private final Map<String, Integer> exchanged = new HashMap<>();
    /** Paid orders, oldest first: memberId, orders_total, addtime. */
    private final List<Map<String, Object>> paidOrders = new ArrayList<>();
    /** The referrer of each member who registered on the referral page. */
    private final Map<String, String> referrers = new LinkedHashMap<>();

    Points(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/Coupon/me_coupon", this::couponList);
        s.mainPath("index.php/api/Driving/product_list", this::goodsList);
        s.mainPath("index.php/api/Driving/product_details", this::goodsDetail);
        s.mainPath("index.php/api/Driving/ti_order", this::exchange);
        s.mainPath("index.php/api/Driving/me_integral", this::pointsList);
        s.mainPath("index.php/api/Driving/orders_product", this::exchangeList);
        s.mainPath("index.php/api/Xin/user_pai", this::ranking);
        s.mainPath("index.php/api/Index/share", this::registerReferred);
        s.mainPath("index.php/api/Index/team", this::team);
        s.mainPath("index.php/api/Index/team_xin", this::teamCount);
    }

    // ---- for other areas and tests -------------------------------------------------------

    /** An order of the member paid (by any means): it counts in the rankings and earns points. */
    void orderPaid(String memberId, Map<String, Object> order) {
        synchronized (s) {
            Map<String, Object> u = s.userById(memberId);
            double total = StubServer.num(order.get("orders_total"));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("memberId", memberId);
            o.put("orders_total", total);
            String addtime = StubServer.str(order, "addtime");
            o.put("addtime", addtime == null || addtime.isEmpty() ? StubServer.now() : addtime);
            paidOrders.add(o);
            int earned = (int) Math.floor(total * StubServer.num(rules().get("per_yuan")));
            if (earned > 0) {
                change(u, earned, "订单消费获得积分", (int) StubServer.num(order.get("orderId")));
            }
        }
    }

    // ---- shared helpers ------------------------------------------------------------------

    private Map<String, Object> rules() {
        return StubServer.asMap(s.catalogue.get("points"));
    }

    private static int integral(Map<String, Object> u) {
        return (int) StubServer.num(u.get("integral"));
    }

    /** Moves the member's points by delta and writes the history line. */
    private void change(Map<String, Object> u, int delta, String remark, int orderId) {
        u.put("integral", integral(u) + delta);
        String memberId = StubServer.str(u, "memberId");
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", Integer.parseInt(s.newId("points_line")));
        line.put("add_time", StubServer.now());
        line.put("orders_id", orderId);
        line.put("price", String.valueOf(Math.abs(delta)));
        line.put("type", delta >= 0 ? 1 : 2);
        line.put("userid", Integer.parseInt(memberId));
        line.put("type_p", delta >= 0 ? "+" : "-");
        line.put("classify", 0);
        line.put("type_class", 0);
        line.put("other_id", 0);
        line.put("remark", remark);
        history.computeIfAbsent(memberId, k -> new ArrayList<>()).add(line);
    }

    /** The rows of this page (page from 1; size 0 or absent = all), copied, newest first if asked. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> oldestFirst, Map<String, Object> p,
                                                  boolean newestFirst) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : oldestFirst) {
            rows.add(newestFirst ? 0 : rows.size(), new LinkedHashMap<>(row));
        }
        int size = (int) StubServer.num(p.get("size"));
        if (size <= 0) {
            return rows;
        }
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("not a time: " + text, e);
        }
    }

    // ---- coupons -------------------------------------------------------------------------

    /** The member's coupons (kept by the orders, which use them), expired ones as state_p "2". */
    private Object couponList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Date now = new Date();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : s.orders.coupons(memberId)) {
            Map<String, Object> row = new LinkedHashMap<>(c);
            if (date(StubServer.str(c, "end_time")).before(now)) {
                row.put("state_p", "2");
            }
            list.add(row);
        }
        return list;
    }

    // ---- the points mall -----------------------------------------------------------------

    private List<Map<String, Object>> goods() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) s.catalogue.get("goods")) {
            list.add(StubServer.asMap(o));
        }
        return list;
    }

    private Map<String, Object> item(Object productId) {
        String id = String.valueOf((long) StubServer.num(productId));
        for (Map<String, Object> g : goods()) {
            if (id.equals(StubServer.str(g, "productId"))) {
                return g;
            }
        }
        throw new Fail("商品不存在");
    }

    /** The catalogue's count plus what was exchanged here. */
    private int sellCount(Map<String, Object> g) {
        return (int) StubServer.num(g.get("sell_count")) + exchanged.getOrDefault(StubServer.str(g, "productId"), 0);
    }

    /** An item as a list shows it (GoodBean). */
    private Map<String, Object> row(Map<String, Object> g) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("productId", (int) StubServer.num(g.get("productId")));
        r.put("title", StubServer.str(g, "title"));
        r.put("product_name", StubServer.str(g, "product_name"));
        r.put("list_img", StubServer.str(g, "list_img"));
        r.put("sell_price", StubServer.str(g, "sell_price"));
        r.put("sell_count", String.valueOf(sellCount(g)));
        return r;
    }

    /** JifenIndexBean: a page of every item (tui_list) and the hot ones (hot_list). */
    private Object goodsList(Map<String, Object> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> g : goods()) {
            all.add(row(g));
            if (Boolean.TRUE.equals(g.get("hot"))) {
                hot.add(row(g));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tui_list", page(all, p, false));
        data.put("hot_list", hot);
        return data;
    }

    private Object goodsDetail(Map<String, Object> p) {
        Map<String, Object> g = item(p.get("id"));
        Map<String, Object> d = row(g);
        d.put("sell_count", sellCount(g));
        d.put("specs_name", StubServer.str(g, "specs_name"));
        d.put("video", "");
        d.put("video_img", "");
        d.put("product_intro", StubServer.str(g, "product_intro"));
        d.put("product_intro2", "");
        d.put("img", g.get("img"));
        d.put("specs", new ArrayList<>());
        return d;
    }

    /** Exchanges num of the item for points, delivered to the address chosen. */
    private Object exchange(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> g = item(p.get("productId"));
        int addressId = (int) StubServer.num(p.get("addressId"));
        if (addressId <= 0) {
            throw new Fail("请选择收货地址");
        }
        int num = (int) StubServer.num(p.get("num"));
        if (num < 1) {
            throw new Fail("请选择兑换数量");
        }
        int price = (int) StubServer.num(g.get("sell_price"));
        int total = price * num;
        if (integral(u) < total) {
            throw new Fail("积分不足");
        }
        String memberId = StubServer.str(u, "memberId");
        Map<String, Object> e = new LinkedHashMap<>();
        int id = Integer.parseInt(s.newId("exchange"));
        e.put("id", id);
        e.put("product_id", (int) StubServer.num(g.get("productId")));
        e.put("addressId", addressId);
        e.put("userid", Integer.parseInt(memberId));
        e.put("specsId", 0);
        e.put("num", num);
        e.put("addtime", StubServer.now());
        e.put("total_price", String.valueOf(total));
        e.put("dan_price", String.valueOf(price));
        e.put("type_f", 0);
        e.put("img", StubServer.str(g, "list_img"));
        e.put("imgs", "");
        e.put("wan", 0);
        e.put("specsId_name", StubServer.str(g, "specs_name"));
        e.put("shan", 0);
        e.put("ling_state", 0);
        e.put("ling_time", null);
        e.put("kuaidi", "");
        e.put("number", "");
        e.put("bianma", "");
        e.put("product_name", StubServer.str(g, "product_name"));
        exchanges.add(e);
        exchanged.merge(StubServer.str(g, "productId"), num, Integer::sum);
        change(u, -total, "兑换" + StubServer.str(g, "product_name"), id);
        return new Reply("兑换成功", null);
    }

    /** MyJifenBean: the points now and a page of the history, newest first. */
    private Object pointsList(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("integral", integral(u));
        data.put("list", page(history.getOrDefault(StubServer.str(u, "memberId"), new ArrayList<>()), p, true));
        return data;
    }

    private Object exchangeList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : exchanges) {
            if (memberId.equals(StubServer.str(e, "userid"))) {
                mine.add(e);
            }
        }
        return page(mine, p, true);
    }

    // ---- rankings ------------------------------------------------------------------------

    /** PaihangUserBean: the first ten of the period, the member's own place and the rules. */
    private Object ranking(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Calendar from = Calendar.getInstance();
        int type = (int) StubServer.num(p.get("type"));
        if (type == 1) {
            from.set(Calendar.MONTH, from.get(Calendar.MONTH) / 3 * 3);
        } else if (type == 2) {
            from.set(Calendar.MONTH, Calendar.JANUARY);
        } else {
            throw new Fail("榜单类型有误");
        }
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Map<String, Double> spent = new HashMap<>();
        for (Map<String, Object> o : paidOrders) {
            if (!date(StubServer.str(o, "addtime")).before(from.getTime())) {
                spent.merge(StubServer.str(o, "memberId"), StubServer.num(o.get("orders_total")), Double::sum);
            }
        }
        List<Map<String, Object>> members = new ArrayList<>(s.users.values());
        // most spent first; equal sums in the order the members registered
        members.sort((a, b) -> Double.compare(spent.getOrDefault(StubServer.str(b, "memberId"), 0.0),
                spent.getOrDefault(StubServer.str(a, "memberId"), 0.0)));
        List<Object> list = new ArrayList<>();
        List<Object> me = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            Map<String, Object> u = members.get(i);
            String id = StubServer.str(u, "memberId");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("memberId", Integer.parseInt(id));
            r.put("nickName", StubServer.str(u, "nickName"));
            r.put("image_head", StubServer.str(u, "image_head"));
            r.put("money2", Math.round(spent.getOrDefault(id, 0.0) * 100) / 100.0);
            r.put("rownum", i + 1);
            if (i < 10) {
                list.add(r);
            }
            if (id.equals(memberId)) {
                me.add(r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", StubServer.str(rules(), "ranking_rules"));
        data.put("list", list);
        data.put("me_pai", me);
        return data;
    }

    // ---- referrals and the team ----------------------------------------------------------

    /**
     * The referral page of the member id: opened (no tel sent) it is the page the app shows, whose
     * buttons send the share target through the JS bridge; its form signs up a new member (tel,
     * password) referred by the member id.
     */
    private Object registerReferred(Map<String, Object> p) {
        String referrer = StubServer.str(s.userById(StubServer.str(p, "id")), "memberId");
        if (!p.containsKey("tel")) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>推荐有奖</title>"
                    + "<script>function share(flg) { WebViewJavascriptBridge.send({flg: flg, url: location.href}); }</script>"
                    + "</head><body><h3>推荐有奖</h3><p>好友用您的链接注册，乘车消费后您得团队收益</p>");
            String[] targets = {"微信好友", "朋友圈", "QQ好友", "QQ空间", "复制链接"};
            for (int i = 0; i < targets.length; i++) {
                html.append("<button onclick=\"share(").append(i + 1).append(")\">").append(targets[i]).append("</button>");
            }
            html.append("<form method=\"post\"><input name=\"tel\" placeholder=\"手机号\">")
                    .append("<input name=\"password\" type=\"password\" placeholder=\"密码\"><button>注册</button></form></body></html>");
            return new StubServer.Page(html.toString());
        }
        String tel = StubServer.need(p, "tel", "请输入手机号");
        String password = StubServer.need(p, "password", "请输入密码");
        if (s.findUser("tel", tel) != null) {
            throw new Fail("该手机号已注册");
        }
        Map<String, Object> u = s.newUser();
        u.put("tel", tel);
        u.put("password", password);
        referrers.put(StubServer.str(u, "memberId"), referrer);
        return new Reply("注册成功", StubServer.userView(u));
    }

    /** The members this one referred (level 1) or those they referred (level 2). */
    private List<String> level(String memberId, int level) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> e : referrers.entrySet()) {
            if (e.getValue().equals(memberId)) {
                found.add(e.getKey());
            }
        }
        if (level == 1) {
            return found;
        }
        List<String> next = new ArrayList<>();
        for (String id : found) {
            next.addAll(level(id, 1));
        }
        return next;
    }

    /** What the member brings in to those above: team_rate[level] percent of their paid orders. */
    private int commission(String memberId, int level) {
        double total = 0;
        for (Map<String, Object> o : paidOrders) {
            if (memberId.equals(StubServer.str(o, "memberId"))) {
                total += StubServer.num(o.get("orders_total"));
            }
        }
        double rate = StubServer.num(StubServer.asMap(rules().get("team_rate")).get(String.valueOf(level)));
        return (int) Math.floor(total * rate / 100);
    }

    private List<Map<String, Object>> teamRows(String memberId, int level) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : level(memberId, level)) {
            Map<String, Object> u = s.userById(id);
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("memberId", Integer.parseInt(id));
            member.put("nickName", StubServer.str(u, "nickName"));
            member.put("tel", StubServer.str(u, "tel"));
            member.put("image_head", StubServer.str(u, "image_head"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", Integer.parseInt(id));
            r.put("name", StubServer.str(u, "nickName"));
            r.put("userid", Integer.parseInt(id));
            r.put("top_id", Integer.parseInt(referrers.get(id)));
            r.put("level", level);
            r.put("type", String.valueOf(level));
            r.put("addtime", StubServer.str(u, "addtime"));
            r.put("price", commission(id, level));
            r.put("count", level(id, 1).size());
            r.put("member", member);
            rows.add(r);
        }
        return rows;
    }

    /** A page of the member's team at the level sent as type, newest first. */
    private Object team(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        int level = (int) StubServer.num(p.get("type"));
        if (level != 1 && level != 2) {
            throw new Fail("分销等级有误");
        }
        return page(teamRows(memberId, level), p, true);
    }

    /** MyTeamCountBean: how many at each level and what they brought in. */
    private Object teamCount(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> data = new LinkedHashMap<>();
        for (int level = 1; level <= 2; level++) {
            int price = 0;
            List<Map<String, Object>> rows = teamRows(memberId, level);
            for (Map<String, Object> r : rows) {
                price += (int) r.get("price");
            }
            data.put("price" + level, String.valueOf(price));
            data.put("count" + level, String.valueOf(rows.size()));
        }
        return data;
    }
}
