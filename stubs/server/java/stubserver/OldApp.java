// Stand-in for the app's backend: the older API's account, profile, records and messages paths
// (request/Api.java: user info, phone, real name, orders and invoices, the current trip, notices and
// messages, banners, recharge, withdrawal, income, points, vouchers, wash prices, fare rules) and
// the ID-card check the older screens ask (Api.JUHE_URL).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * The older screens' member is the same user as the main API's (userId = memberId); the balance
 * is the user's "money", moved through {@link Wallet}. Everything else is kept here by userId:
 * <ul>
 * <li>orders of the older ordering (made by {@link #addOrder}): states 0 等待应答, 1 等待接驾, 2 已到达,
 * 3/4 计费中/待支付, 5 待支付, 6 待评价, 7 已完成, 8 已取消, 10 预约待出行; orders in states 6 and 7 that
 * are not invoiced yet make up the amount an invoice may be asked for;</li>
 * <li>recharges: rechargeHandles makes an unpaid one; the payment provider's notice
 * (app/pay/alipayNotify, trade_status TRADE_SUCCESS) pays it: the amount and its gift reach the
 * balance and it shows in the records;</li>
 * <li>withdrawals (off the balance at once), ride income, points, vouchers and share rewards;</li>
 * <li>system messages: one for each change of the member's account made here.</li>
 * </ul>
 * Notices, banners, recharge amounts, wash projects and fare rules come from catalogue.json
 * (old_notices, old_banners, old_recharge_strategy, wash_projects, old_charge_rules). Times the app
 * reads as numbers are milliseconds.
 *
 * <p>Other areas and tests: {@code s.oldApp.addOrder(...)}, {@code addIncome}, {@code addScore},
 * {@code addVoucher}/{@code useVoucher}, {@code addReward}.
 */
public final class OldApp {
    private static final Set<Integer> UNFINISHED = new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 10));
    private static final Set<Integer> TO_PAY = new HashSet<>(Arrays.asList(3, 4, 5));
    private static final Set<Integer> DONE = new HashSet<>(Arrays.asList(6, 7));
    private static final Set<Integer> DELETABLE = new HashSet<>(Arrays.asList(6, 7, 8));

    private final StubServer s;
    /** Orders of the older ordering, oldest first. */
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** The order each member's home follows (updateActiveOrder), by userId. */
    final Map<String, String> activeOrders = new HashMap<>();
    /** "userId/noticeId" of the notices read. */
    private final Set<String> readNotices = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    private final List<Map<String, Object>> invoices = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** Recharges by their trade number. */
    private final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> income = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> scores = new HashMap<>();
    final Map<String, List<Map<String, Object>>> vouchers = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> rewards = new HashMap<>();

    OldApp(StubServer s) {
        this.s = s;
    }

    void register() {
        s.oldPath("app/user/getUserInfo", this::userInfo);
        s.oldPath("app/user/modifyUserInfo", this::modifyUserInfo);
        s.oldPath("app/upload/uploadFile", this::upload);
        s.oldPath("app/user/modifyUserPhone", this::modifyUserPhone);
        s.oldPath("app/withdrawals/userRealAuth", this::realAuth);
        s.oldPath("idcard/query", this::idCardCheck);
        s.oldPath("app/feedback/addFeedBack", this::feedback);

        s.oldPath("app/userOrder/getUserOrder", this::userOrders);
        s.oldPath("app/userOrder/deleteOrder", this::deleteOrder);
        s.oldPath("app/invoice/getInvoiceMoney", p -> one("totelMoney", invoiceable(userId(p))));
        s.oldPath("app/invoice/addInvoice", this::addInvoice);
        s.oldPath("app/homepage/pullPageDatas", this::unfinished);
        s.oldPath("app/homepage/updateActiveOrder", this::updateActiveOrder);
        s.oldPath("app/user/getErrorDataForUser", p -> one("isTriver", unfinishedOf(userId(p)).isEmpty() ? 0 : 1));

        s.oldPath("admin/notice/getNotice", this::notices);
        s.oldPath("admin/notice/upNoticeMsg", this::readNotice);
        s.oldPath("admin/notice/getNoticeDeta", p -> new LinkedHashMap<>(notice(StubServer.str(p, "id"))));
        s.oldPath("app/message/getMessList", p -> page(newestFirst(messages.get(userId(p))), p));
        s.oldPath("admin/rewarddetail/apprecommendList", p -> newestFirst(rewards.get(userId(p))));
        s.oldPath("admin/banner/getAppBanner", p -> banners());
        s.oldPath("admin/banner/gerBannnerInfo", this::bannerInfo);

        s.oldPath("admin/rechargelist/finRechargeList", p -> copies(catalogueList("old_recharge_strategy")));
        s.oldPath("app/recharge/rechargeHandles", this::recharge);
        s.oldPath("app/pay/getPayInfo", this::payInfo);
        s.oldPath("app/pay/alipayNotify", this::payNotify);
        s.oldPath("app/user/getUserIncome", this::userIncome);
        s.oldPath("app/recharge/getRechargeRecord", p -> page(rechargeRows(userId(p), false), p));
        s.oldPath("admin/recharge/findRechargeRecord", p -> rechargeRows(userId(p), true));
        s.oldPath("app/withdrawals/applyWithdrawals", this::withdraw);
        s.oldPath("app/withdrawals/getWithdRecord", this::withdrawals);
        s.oldPath("app/RideApp/getRideIncome", p -> page(inRange(newestFirst(income.get(userId(p))), "dateTime", p), p));
        s.oldPath("app/integral/getUserIntegral", this::integral);
        s.oldPath("app/uvoucher/getUserVoucher", this::userVouchers);

        s.oldPath("app/washu/getWashPrice", p -> copies(catalogueList("wash_projects")));
        s.oldPath("app/commonApp/getChargRule", this::chargeRule);

        files();
    }

    // ---- for other areas and tests -------------------------------------------------------

    /**
     * An order of the older ordering (bean.Order fields, plus ordernum and createdate), as a
     * placed and moved-on order would be; returns a copy.
     */
    public Map<String, Object> addOrder(String userId, String orderType, int state, String startAdd, String endAdd, double money) {
        synchronized (s) {
            s.userById(userId);
            Map<String, Object> o = new LinkedHashMap<>();
            int id = Integer.parseInt(s.newId("old_order"));
            long now = System.currentTimeMillis();
            o.put("orderId", id);
            o.put("ordernum", "KD" + now + id);
            o.put("userId", userId);
            o.put("orderType", orderType);
            o.put("state", state);
            o.put("startAdd", startAdd);
            o.put("endAdd", endAdd);
            o.put("addTime", now);
            o.put("travelTime", now);
            o.put("createdate", StubServer.now());
            o.put("money", money);
            o.put("priId", 0);
            o.put("invoiced", false);
            orders.add(o);
            return new LinkedHashMap<>(o);
        }
    }

    /** A hitch-ride driver's earning of a trip. */
    public void addIncome(String userId, double money, long time) {
        synchronized (s) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("sId", Integer.parseInt(s.newId("old_income")));
            line.put("money", money);
            line.put("dateTime", time);
            income.computeIfAbsent(s.userById(userId).get("memberId").toString(), k -> new ArrayList<>()).add(line);
        }
    }

    /** Points earned (or spent, negative) with their reason. */
    public void addScore(String userId, int score, String reason, long time) {
        synchronized (s) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", Integer.parseInt(s.newId("old_score")));
            line.put("score", score);
            line.put("reason", reason);
            line.put("addTime", time);
            scores.computeIfAbsent(s.userById(userId).get("memberId").toString(), k -> new ArrayList<>()).add(line);
        }
    }

    /**
     * A voucher for the member: type 0 快车, 1 专车, 2 顺风车, 3 代驾, 4 洗车, 6 出租车; returns its id.
     */
    public int addVoucher(String userId, int vouchertype, double money, long expireTime) {
        synchronized (s) {
            Map<String, Object> v = new LinkedHashMap<>();
            int id = Integer.parseInt(s.newId("old_voucher"));
            v.put("id", id);
            v.put("money", money);
            v.put("expireTime", expireTime);
            v.put("vouchertype", vouchertype);
            v.put("state", 1);
            vouchers.computeIfAbsent(s.userById(userId).get("memberId").toString(), k -> new ArrayList<>()).add(v);
            return id;
        }
    }

    /** The voucher was spent on an order. */
    public void useVoucher(String userId, int voucherId) {
        synchronized (s) {
            for (Map<String, Object> v : vouchers.getOrDefault(userId, new ArrayList<>())) {
                if (StubServer.num(v.get("id")) == voucherId) {
                    if (StubServer.num(v.get("state")) == 0) {
                        throw new Fail("出行券已使用");
                    }
                    v.put("state", 0);
                    return;
                }
            }
            throw new Fail("出行券不存在");
        }
    }

    /** A friend came in by the member's share link: a reward voucher of this amount. */
    public void addReward(String userId, int amount) {
        synchronized (s) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("tjmz", amount);
            r.put("rewarddate", StubServer.now());
            rewards.computeIfAbsent(s.userById(userId).get("memberId").toString(), k -> new ArrayList<>()).add(r);
            addVoucher(userId, 0, amount, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            message(userId, "推荐奖励", "您推荐的好友已注册，获得" + amount + "元出行券");
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    /** The member sent as userId, refused when unknown. */
    private String userId(Map<String, Object> p) {
        String userId = StubServer.str(p, "userId");
        s.userById(userId);
        return userId;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    @SuppressWarnings("unchecked")
    private List<Object> catalogueList(String key) {
        return (List<Object>) s.catalogue.get(key);
    }

    private static List<Map<String, Object>> copies(List<?> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object row : rows) {
            list.add(new LinkedHashMap<>(StubServer.asMap(row)));
        }
        return list;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                list.add(0, new LinkedHashMap<>(row));
            }
        }
        return list;
    }

    /** The rows of page "page" (from 1) of "rows" each; all when rows is absent. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, Object> p) {
        int size = (int) StubServer.num(p.get("rows"));
        if (size <= 0) {
            return rows;
        }
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The rows whose time field lies from startTime to the end of endTime's day; all without both. */
    private static List<Map<String, Object>> inRange(List<Map<String, Object>> rows, String field, Map<String, Object> p) {
        String start = StubServer.str(p, "startTime");
        String end = StubServer.str(p, "endTime");
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
            return rows;
        }
        double from = StubServer.num(start);
        double to = StubServer.num(end) + 24 * 3600 * 1000L;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            double t = StubServer.num(row.get(field));
            if (t >= from && t < to) {
                list.add(row);
            }
        }
        return list;
    }

    private void message(String userId, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("content", content);
        m.put("addTime", System.currentTimeMillis());
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
    }

    /** This server's address with the older API's prefix, as the app's DOMAIN would be. */
    private String domain() {
        return "http://127.0.0.1:" + s.port() + "/qantas";
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }

    // ---- the member ----------------------------------------------------------------------

    private Object userInfo(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> u = s.userById(userId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", u.get("memberId"));
        v.put("phone", u.get("tel"));
        v.put("nickname", u.get("nickName"));
        v.put("sex", u.get("sex"));
        v.put("headUrl", u.get("image_head"));
        v.put("autograph", u.getOrDefault("autograph", ""));
        v.put("username", u.getOrDefault("realname", ""));
        v.put("isauth", u.containsKey("realname") ? "1" : "0");
        v.put("role", "0");
        v.put("onlinestate", "1");
        v.put("balance", StubServer.num(u.get("money")));
        double earned = 0;
        for (Map<String, Object> line : income.getOrDefault(userId, new ArrayList<>())) {
            earned += StubServer.num(line.get("money"));
        }
        v.put("income", yuan(earned));
        v.put("isTriver", unfinishedOf(userId).isEmpty() ? 0 : 1);
        v.put("platPhone", s.catalogue.get("service_phone"));
        v.put("servicePhone", s.catalogue.get("service_phone"));
        return v;
    }

    /** Nickname (needed), sex (1 男, 0 女), signature and head image address. */
    private Object modifyUserInfo(Map<String, Object> p) {
        Map<String, Object> u = s.userById(userId(p));
        String nickname = StubServer.need(p, "nickname", "昵称不能为空");
        String sex = StubServer.str(p, "sex");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            throw new Fail("请选择性别");
        }
        u.put("nickName", nickname);
        u.put("sex", sex);
        u.put("autograph", StubServer.str(p, "autograph") == null ? "" : StubServer.str(p, "autograph"));
        String headUrl = StubServer.str(p, "headUrl");
        if (headUrl != null && !headUrl.isEmpty() && !"null".equals(headUrl)) {
            u.put("image_head", headUrl);
        }
        return new Reply("修改成功", new LinkedHashMap<>());
    }

    /** Keeps the file part "file"; the answer's message is the address it is served at. */
    private Object upload(Map<String, Object> p) {
        Object file = p.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            throw new Fail("请选择图片");
        }
        String name = StubServer.str(p, "file_filename");
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String path = "qantas/resources/upload/" + s.newId("old_upload") + ext;
        s.files.put(path, (byte[]) file);
        String url = "http://127.0.0.1:" + s.port() + "/" + path;
        return new Reply(url, one("url", url));
    }

    /**
     * The present phone must be the member's; the new one must have had a code sent (type 2)
     * and be nobody's yet.
     */
    private Object modifyUserPhone(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> u = s.userById(userId);
        String phone = StubServer.need(p, "phone", "请输入原手机号");
        String newPhone = StubServer.need(p, "newPhone", "请输入新手机号");
        if (!phone.equals(u.get("tel"))) {
            throw new Fail("原手机号不正确");
        }
        if (newPhone.equals(phone)) {
            throw new Fail("新手机号与原手机号相同");
        }
        if (s.findUser("tel", newPhone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (s.lastCode(newPhone) == null) {
            throw new Fail("请先获取并验证短信验证码");
        }
        u.put("tel", newPhone);
        message(userId, "手机号已更换", "您的登录手机号已更换为" + newPhone);
        return new Reply("修改成功", new LinkedHashMap<>());
    }

    private Object realAuth(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> u = s.userById(userId);
        String name = StubServer.need(p, "username", "请输入姓名");
        String card = StubServer.need(p, "cardNum", "请输入身份证号");
        if (!idCard(card)) {
            throw new Fail("身份证号码有误");
        }
        u.put("realname", name);
        u.put("idcard", card);
        message(userId, "实名认证", "您已通过实名认证");
        return new Reply("认证成功", new LinkedHashMap<>());
    }

    /**
     * The ID-card check: res 1 when the number is a valid one (its check character matches) and
     * the name is a Chinese name of 2 to 4 characters, else res 2.
     */
    private Object idCardCheck(Map<String, Object> p) {
        StubServer.need(p, "key", "缺少key");
        String card = StubServer.need(p, "idcard", "请输入身份证号");
        String name = StubServer.need(p, "realname", "请输入姓名");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realname", name);
        data.put("idcard", card);
        // The answer depends only on the form of the input: the number's check character, and a
        // name of two to four Chinese characters. A real identity check matches the name and
        // number against records, so here any well-formed number with any such name gives res 1.
        data.put("res", idCard(card) && name.matches("[\\u4e00-\\u9fa5]{2,4}") ? 1 : 2);
        return data;
    }

    private static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object feedback(Map<String, Object> p) {
        String userId = userId(p);
        String content = StubServer.need(p, "content", "请输入反馈内容");
        if (content.length() > 200) {
            throw new Fail("反馈内容不能超过200字");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", userId);
        f.put("role", StubServer.str(p, "role"));
        f.put("content", content);
        f.put("addtime", StubServer.now());
        feedbacks.add(f);
        return new Reply("感谢您的反馈", new LinkedHashMap<>());
    }

    // ---- orders, invoices, the current trip ----------------------------------------------

    private static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.remove("invoiced");
        return v;
    }

    /** type "1": the orders waiting for payment; else all; newest first. */
    private Object userOrders(Map<String, Object> p) {
        String userId = userId(p);
        boolean toPay = "1".equals(StubServer.str(p, "type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            int state = (int) StubServer.num(o.get("state"));
            if (userId.equals(o.get("userId")) && (!toPay || TO_PAY.contains(state))) {
                rows.add(0, orderView(o));
            }
        }
        return page(rows, p);
    }

    private Map<String, Object> order(Object orderId) {
        for (Map<String, Object> o : orders) {
            if (StubServer.num(o.get("orderId")) == StubServer.num(orderId)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private Object deleteOrder(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.need(p, "orderId", "订单不存在"));
        if (!DELETABLE.contains((int) StubServer.num(o.get("state")))) {
            throw new Fail("进行中的订单不能删除");
        }
        orders.remove(o);
        return new Reply("删除成功", new LinkedHashMap<>());
    }

    private List<Map<String, Object>> toInvoice(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (userId.equals(o.get("userId")) && DONE.contains((int) StubServer.num(o.get("state")))
                    && !Boolean.TRUE.equals(o.get("invoiced"))) {
                list.add(o);
            }
        }
        return list;
    }

    private double invoiceable(String userId) {
        double sum = 0;
        for (Map<String, Object> o : toInvoice(userId)) {
            sum += StubServer.num(o.get("money"));
        }
        return Math.round(sum * 100) / 100.0;
    }

    /**
     * One invoice for every finished order not yet invoiced: the money must be their sum; from
     * 200 on the postage is paid by the platform (paymethod 1).
     */
    private Object addInvoice(Map<String, Object> p) {
        String userId = userId(p);
        double money = invoiceable(userId);
        if (money <= 0) {
            throw new Fail("暂无可开票的行程");
        }
        if (Math.abs(StubServer.num(p.get("money")) - money) > 0.001) {
            throw new Fail("开票金额有误，请刷新后重试");
        }
        Map<String, Object> invoice = new LinkedHashMap<>();
        for (String f : "rise recipients phone address detail mail".split(" ")) {
            invoice.put(f, StubServer.need(p, f, "请填写完整的开票信息"));
        }
        invoice.put("content", StubServer.str(p, "content"));
        invoice.put("remark", StubServer.str(p, "remark"));
        invoice.put("money", money);
        invoice.put("paymethod", money >= 200 ? 1 : (int) StubServer.num(p.get("paymethod")));
        invoice.put("userId", userId);
        invoice.put("addtime", StubServer.now());
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> o : toInvoice(userId)) {
            o.put("invoiced", true);
            ids.add(o.get("orderId"));
        }
        invoice.put("orderIds", ids);
        invoices.add(invoice);
        message(userId, "发票申请", "您申请的" + yuan(money) + "元发票已提交，将寄往" + invoice.get("address") + invoice.get("detail"));
        return new Reply("申请成功", new LinkedHashMap<>());
    }

    private List<Map<String, Object>> unfinishedOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (userId.equals(o.get("userId")) && UNFINISHED.contains((int) StubServer.num(o.get("state")))) {
                list.add(orderView(o));
            }
        }
        return list;
    }

    private Object unfinished(Map<String, Object> p) {
        return unfinishedOf(userId(p));
    }

    private Object updateActiveOrder(Map<String, Object> p) {
        String ordernum = StubServer.need(p, "ordernum", "订单不存在");
        for (Map<String, Object> o : orders) {
            if (ordernum.equals(o.get("ordernum"))) {
                if (!UNFINISHED.contains((int) StubServer.num(o.get("state")))) {
                    throw new Fail("该行程已结束");
                }
                activeOrders.put((String) o.get("userId"), ordernum);
                return new Reply("成功", orderView(o));
            }
        }
        throw new Fail("订单不存在");
    }

    // ---- notices, messages, banners ------------------------------------------------------

    private Map<String, Object> notice(String id) {
        for (Object o : catalogueList("old_notices")) {
            Map<String, Object> n = StubServer.asMap(o);
            if (StubServer.num(n.get("id")) == StubServer.num(id)) {
                return n;
            }
        }
        throw new Fail("公告不存在");
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("catalogue time " + time, e);
        }
    }

    /** The notices, newest first, each with its page's address and whether this member read it. */
    private Object notices(Map<String, Object> p) {
        String userId = userId(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : catalogueList("old_notices")) {
            Map<String, Object> n = StubServer.asMap(o);
            Map<String, Object> v = new LinkedHashMap<>();
            Object id = n.get("id");
            v.put("id", id);
            v.put("title", n.get("title"));
            v.put("mark", n.get("mark"));
            v.put("addTime", millis(StubServer.str(n, "addtime")));
            v.put("contenturl", domain() + "/rest/admin/notice/getNoticeDeta?id=" + StubServer.str(n, "id"));
            v.put("isRead", readNotices.contains(userId + "/" + (int) StubServer.num(id)) ? 1 : 0);
            rows.add(0, v);
        }
        return page(rows, p);
    }

    private Object readNotice(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> n = notice(StubServer.need(p, "msgId", "公告不存在"));
        readNotices.add(userId + "/" + (int) StubServer.num(n.get("id")));
        return new Reply("已读", new LinkedHashMap<>());
    }

    /** The banners: images served here, pages on this server (a path) or elsewhere. */
    private Object banners() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : catalogueList("old_banners")) {
            Map<String, Object> b = StubServer.asMap(o);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("img", domain() + "/resources/banner/" + b.get("img"));
            String url = StubServer.str(b, "url");
            v.put("url", url.startsWith("/") ? "http://127.0.0.1:" + s.port() + url : url);
            v.put("type", b.get("type"));
            rows.add(v);
        }
        return rows;
    }

    private Object bannerInfo(Map<String, Object> p) {
        String url = StubServer.need(p, "url", "广告不存在");
        for (Object o : catalogueList("old_banners")) {
            Map<String, Object> b = StubServer.asMap(o);
            if (url.equals(b.get("url"))) {
                return new LinkedHashMap<>(b);
            }
        }
        throw new Fail("广告不存在");
    }

    /** A small picture for each banner at its img address; a plain page at a path a banner opens here. */
    private void files() {
        for (Object o : catalogueList("old_banners")) {
            Map<String, Object> b = StubServer.asMap(o);
            s.files.put("qantas/resources/banner/" + String.valueOf(b.get("img")).toLowerCase(), png(0xFF3D7BF7));
            String url = StubServer.str(b, "url");
            if (url.startsWith("/")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + b.get("title")
                        + "</title></head><body><h3>" + b.get("title") + "</h3></body></html>";
                s.files.put(url.substring(1).toLowerCase(), page.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(16, 26, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- balance, recharge, withdrawal, income, points, vouchers --------------------------

    private Map<String, Object> tier(double money) {
        for (Object o : catalogueList("old_recharge_strategy")) {
            Map<String, Object> t = StubServer.asMap(o);
            if (StubServer.num(t.get("rechargemoney")) == money) {
                return t;
            }
        }
        throw new Fail("请选择充值金额");
    }

    /** An unpaid recharge of one of the strategy's amounts: outTradeNo, subject, totalFee. */
    private Object recharge(Map<String, Object> p) {
        String userId = userId(p);
        double money = StubServer.num(p.get("money"));
        Map<String, Object> tier = tier(money);
        Map<String, Object> r = new LinkedHashMap<>();
        String tradeNo = "CZ" + System.currentTimeMillis() + s.newId("old_recharge");
        r.put("id", Integer.parseInt(s.newId("old_recharge_id")));
        r.put("outTradeNo", tradeNo);
        r.put("userId", userId);
        r.put("money", money);
        r.put("bonus", StubServer.num(tier.get("giveawaymoney")));
        r.put("paid", false);
        recharges.put(tradeNo, r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("outTradeNo", tradeNo);
        data.put("subject", "平台充值");
        data.put("totalFee", (int) money);
        return data;
    }

    /** Alipay's order string (type 0) or WeChat's prepay fields (type 1) of an unpaid recharge. */
    private Object payInfo(Map<String, Object> p) {
        String tradeNo = StubServer.need(p, "orderNum", "订单不存在");
        Map<String, Object> r = recharges.get(tradeNo);
        if (r == null) {
            throw new Fail("订单不存在");
        }
        if (Boolean.TRUE.equals(r.get("paid"))) {
            throw new Fail("订单已支付");
        }
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        Map<String, Object> data = new LinkedHashMap<>();
        String type = StubServer.str(p, "type");
        if ("0".equals(type)) {
            // The sign here is only the hex hash code of the trade number, and the string has no
            // method, charset or biz_content fields. A real Alipay app-pay order string carries an
            // RSA signature over its sorted parameters, which Alipay verifies before showing the
            // payment.
            data.put("orderInfo", "app_id=" + accounts.get("alipay_app_id") + "&out_trade_no=" + tradeNo
                    + "&subject=" + StubServer.str(p, "subject") + "&total_amount=" + yuan(StubServer.num(r.get("money")))
                    + "&sign=" + Integer.toHexString(tradeNo.hashCode()));
        } else if ("1".equals(type)) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // appid is built from the partner id, and prepayid, noncestr and sign are built from
            // hash codes of the trade number. In WeChat Pay, the app id and merchant id are
            // separate registered values, the prepay id comes from WeChat's unified order call,
            // and sign is a digest over the sorted fields made with the merchant's key.
            data.put("appid", "wx" + accounts.get("wechat_partner_id"));
            data.put("partnerid", accounts.get("wechat_partner_id"));
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Integer.toHexString((tradeNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            data.put("package", "Sign=WXPay");
            data.put("sign", Integer.toHexString((tradeNo + "sign").hashCode()).toUpperCase());
        } else {
            throw new Fail("请选择支付方式");
        }
        return data;
    }

    /**
     * The payment provider's notice of a paid recharge: the amount and its gift reach the
     * balance, once.
     */
    private Object payNotify(Map<String, Object> p) {
        Map<String, Object> r = recharges.get(StubServer.need(p, "out_trade_no", "订单不存在"));
        if (r == null) {
            throw new Fail("订单不存在");
        }
        // Alipay's asynchronous notice carries sign and sign_type fields, and this stub reads
        // neither, so any request naming an unpaid trade number with TRADE_SUCCESS and the
        // matching total_amount credits the balance.
        if (!"TRADE_SUCCESS".equals(StubServer.str(p, "trade_status")) || Boolean.TRUE.equals(r.get("paid"))) {
            return new Reply("success", new LinkedHashMap<>());
        }
        if (Math.abs(StubServer.num(p.get("total_amount")) - StubServer.num(r.get("money"))) > 0.001) {
            throw new Fail("金额不符");
        }
        r.put("paid", true);
        r.put("applyTime", System.currentTimeMillis());
        r.put("rechargedata", StubServer.now());
        String userId = (String) r.get("userId");
        double credited = StubServer.num(r.get("money")) + StubServer.num(r.get("bonus"));
        s.wallet.credit(userId, credited, "平台充值");
        message(userId, "充值成功", "您已成功充值" + yuan(StubServer.num(r.get("money"))) + "元，到账" + yuan(credited) + "元");
        return new Reply("success", new LinkedHashMap<>());
    }

    private Object userIncome(Map<String, Object> p) {
        Map<String, Object> u = s.userById(userId(p));
        return one("balance", StubServer.num(u.get("money")));
    }

    /** The member's paid recharges, newest first, as the paged list or the plain one reads them. */
    private List<Map<String, Object>> rechargeRows(String userId, boolean plain) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : recharges.values()) {
            if (!userId.equals(r.get("userId")) || !Boolean.TRUE.equals(r.get("paid"))) {
                continue;
            }
            Map<String, Object> v = new LinkedHashMap<>();
            if (plain) {
                v.put("rechargerecord", r.get("money"));
                v.put("bonus", r.get("bonus"));
                v.put("rechargedata", r.get("rechargedata"));
            } else {
                v.put("id", r.get("id"));
                v.put("money", (int) StubServer.num(r.get("money")));
                v.put("applyTime", r.get("applyTime"));
            }
            rows.add(0, v);
        }
        return rows;
    }

    /** flag 1 to a bank card, 2 to Alipay; the amount leaves the balance at once. */
    private Object withdraw(Map<String, Object> p) {
        String userId = userId(p);
        String name = StubServer.need(p, "name", "请输入姓名");
        String account = StubServer.need(p, "account", "请输入银行卡号");
        String flag = StubServer.str(p, "flag");
        if (!"1".equals(flag) && !"2".equals(flag)) {
            throw new Fail("请选择提现方式");
        }
        double money;
        try {
            money = Double.parseDouble(StubServer.need(p, "money", "请输入金额"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
        s.wallet.pay(userId, money, "1".equals(flag) ? "提现到银行卡" : "提现到支付宝", null);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", Integer.parseInt(s.newId("old_withdrawal")));
        w.put("userId", userId);
        w.put("name", name);
        w.put("account", account);
        w.put("flag", flag);
        w.put("money", money);
        w.put("applyTime", System.currentTimeMillis());
        withdrawals.add(w);
        message(userId, "提现申请", "您申请提现" + yuan(money) + "元，预计1-3个工作日到账");
        return new Reply("提现申请已提交", new LinkedHashMap<>());
    }

    private Object withdrawals(Map<String, Object> p) {
        String userId = userId(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : withdrawals) {
            if (userId.equals(w.get("userId"))) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", w.get("id"));
                v.put("money", (int) StubServer.num(w.get("money")));
                v.put("applyTime", w.get("applyTime"));
                rows.add(0, v);
            }
        }
        return page(rows, p);
    }

    /** The total of every point line, and the lines of the range and page asked. */
    private Object integral(Map<String, Object> p) {
        String userId = userId(p);
        List<Map<String, Object>> all = newestFirst(scores.get(userId));
        int total = 0;
        for (Map<String, Object> line : all) {
            total += (int) StubServer.num(line.get("score"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("countgral", total);
        data.put("gralData", page(inRange(all, "addTime", p), p));
        return data;
    }

    private Object userVouchers(Map<String, Object> p) {
        String userId = userId(p);
        int state = (int) StubServer.num(p.get("state"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : newestFirst(vouchers.get(userId))) {
            if ((int) StubServer.num(v.get("state")) == state) {
                rows.add(v);
            }
        }
        return page(rows, p);
    }

    // ---- wash prices, fare rules ---------------------------------------------------------

    /** The rule of the service type asked (1 快车, 2 拼车, 3 专线, 4 代驾, 6 出租车). */
    private Object chargeRule(Map<String, Object> p) {
        String type = StubServer.need(p, "type", "请选择服务类型");
        for (Object o : catalogueList("old_charge_rules")) {
            Map<String, Object> r = StubServer.asMap(o);
            if (type.equals(StubServer.str(r, "type"))) {
                return new LinkedHashMap<>(r);
            }
        }
        throw new Fail("暂无该服务的计费规则");
    }
}
