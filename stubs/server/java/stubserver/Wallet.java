// Stand-in for the app's backend: the wallet area (balance and its history, recharge, withdrawal,
// payments from the balance) and invoices (titles, orders to invoice, issued invoices).
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * The balance is the user's "money" (UserBean.money). Each change of it through this class is a
 * line of the member's history (XiaofeiBean): "+" for money in, "-" for withdrawals and payments.
 * A recharge by Alipay or WeChat only makes a payment order; the balance grows when the payment
 * is confirmed ({@link #credit}), which here no payment app does. An order paid from the balance
 * ({@link #pay}) becomes one the member can invoice; an invoice is issued at once for each chosen
 * order with the chosen title.
 *
 * <p>Other areas: pay from the balance with {@code s.wallet.pay(memberId, amount, remark, order)}
 * (refused with "余额不足"); an order paid another way is made invoiceable with
 * {@code s.wallet.paid(memberId, order)}. Either reports the order to the points area once
 * ({@link Points#orderPaid}); money in (recharges, refunds, red packets) is no order. The order is a map with the fields of beans.OrderdetailBean
 * (orderId unique across areas, orders_total, type, addresses, addtime).
 */
public final class Wallet {
    private final StubServer s;
    /** Balance lines by memberId, oldest first (XiaofeiBean fields). */
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>();
    /** Recharges made and not paid, by their order number. */
    private final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    /** Invoice titles in the order they were added (FapiaoTaitouListBean fields). */
    private final List<Map<String, Object>> titles = new ArrayList<>();
    /** Paid orders by orderId, each with the paying member under "memberId". */
    private final Map<String, Map<String, Object>> paidOrders = new LinkedHashMap<>();
    /** Issued invoices by orderId, oldest first (FapiaoDetaiBean fields). */
    private final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();

    Wallet(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/User/blance_list", this::balanceList);
        s.mainPath("index.php/api/coupon/chong_zeng_list", this::rechargeList);
        s.mainPath("index.php/api/User/chong", this::recharge);
        s.mainPath("index.php/api/driver/ti_xian", this::withdraw);

        s.mainPath("index.php/api/User/me_ticket", this::titleList);
        s.mainPath("index.php/api/User/add_ticket", this::addTitle);
        s.mainPath("index.php/api/User/edit_ticket", this::editTitle);
        s.mainPath("index.php/api/User/open_order_list", this::ordersToInvoice);
        s.mainPath("index.php/api/User/add_order_ticket", this::issue);
        s.mainPath("index.php/api/User/open_order_hostory", this::invoiceHistory);
        s.mainPath("index.php/api/User/open_order_xiang", this::invoiceDetail);
    }

    // ---- for other areas and tests -------------------------------------------------------

    /**
     * Pays this much of the member's balance for the order, with the remark as its history line;
     * the order can then be invoiced. Refused with "余额不足" when the balance is short.
     */
    public void pay(String memberId, double amount, String remark, Map<String, Object> order) {
        synchronized (s) {
            Map<String, Object> u = s.userById(memberId);
            if (amount <= 0) {
                throw new Fail("支付金额有误");
            }
            if (money(u) < amount) {
                throw new Fail("余额不足");
            }
            change(u, -amount, remark, order == null ? 0 : (int) StubServer.num(order.get("orderId")));
            if (order != null) {
                paid(memberId, order);
            }
        }
    }

    /**
     * Marks the member's order paid (by any means), so it is listed for invoicing, and reports it
     * to the points area (points, rankings, the referrer's team).
     */
    public void paid(String memberId, Map<String, Object> order) {
        synchronized (s) {
            Map<String, Object> o = new LinkedHashMap<>(order);
            o.put("memberId", memberId);
            paidOrders.put(key(order.get("orderId")), o);
            s.points.orderPaid(memberId, order);
        }
    }

    /**
     * Money arriving in the balance from outside the app (a recharge payment confirmed by its
     * payment provider, a transfer, a red packet), with the remark as its history line.
     */
    public void credit(String memberId, double amount, String remark) {
        synchronized (s) {
            change(s.userById(memberId), amount, remark, 0);
        }
    }

    // ---- balance -------------------------------------------------------------------------

    private static double money(Map<String, Object> u) {
        return StubServer.num(u.get("money"));
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }

    /** Moves the balance by delta and writes the history line. */
    private void change(Map<String, Object> u, double delta, String remark, int orderId) {
        double after = Math.round((money(u) + delta) * 100) / 100.0;
        u.put("money", after);
        String memberId = StubServer.str(u, "memberId");
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", Integer.parseInt(s.newId("balance_line")));
        line.put("add_time", StubServer.now());
        line.put("orders_id", orderId);
        line.put("price", yuan(Math.abs(delta)));
        line.put("type", delta >= 0 ? 1 : 2);
        line.put("userid", Integer.parseInt(memberId));
        line.put("type_p", delta >= 0 ? "+" : "-");
        line.put("classify", 0);
        line.put("type_class", 0);
        line.put("other_id", 0);
        line.put("remark", remark);
        history.computeIfAbsent(memberId, k -> new ArrayList<>()).add(line);
    }

    /** An order id as a key: "12" whether it came as 12, 12.0 or "12". */
    private static String key(Object id) {
        String k = id == null ? "" : String.valueOf(id).trim();
        try {
            return String.valueOf((long) Double.parseDouble(k));
        } catch (NumberFormatException e) {
            return k;
        }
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

    private Object balanceList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        return page(history.getOrDefault(memberId, new ArrayList<>()), p, true);
    }

    @SuppressWarnings("unchecked")
    private List<Object> presets() {
        return (List<Object>) s.catalogue.get("recharge_presets");
    }

    /** The preset amounts (ChongBean) of the catalogue. */
    private Object rechargeList(Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : presets()) {
            rows.add(new LinkedHashMap<>(StubServer.asMap(o)));
        }
        return rows;
    }

    /**
     * Makes the payment order of a preset recharge: channel 1 answers Alipay's order string
     * (ZhifubaoPayBean), channel 2 WeChat's prepay fields (WeixinPayBean). The balance stays
     * until the payment is confirmed.
     */
    private Object recharge(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> preset = null;
        for (Object o : presets()) {
            Map<String, Object> c = StubServer.asMap(o);
            if (StubServer.num(c.get("id")) == StubServer.num(p.get("id"))) {
                preset = c;
            }
        }
        if (preset == null || StubServer.num(preset.get("price")) != StubServer.num(p.get("price"))) {
            throw new Fail("请选择充值金额");
        }
        String channel = StubServer.str(p, "channel");
        if (!"1".equals(channel) && !"2".equals(channel)) {
            throw new Fail("请选择支付方式");
        }
        String orderNo = "CZ" + System.currentTimeMillis() + s.newId("recharge");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", orderNo);
        r.put("memberId", u.get("memberId"));
        r.put("price", StubServer.str(preset, "price"));
        r.put("zeng_price", StubServer.str(preset, "zeng_price"));
        r.put("channel", channel);
        r.put("state", "unpaid");
        recharges.put(orderNo, r);

        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        Map<String, Object> data = new LinkedHashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("1".equals(channel)) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + r.get("price")
                    + "\",\"subject\":\"钱包充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            data.put("return", "app_id=" + accounts.get("alipay_app_id")
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(StubServer.now(), StandardCharsets.UTF_8) + "&version=1.0&sign="
                    + Integer.toHexString(orderNo.hashCode()));
        } else {
            data.put("partnerid", accounts.get("wechat_partner_id"));
            data.put("prepayid", "wx" + orderNo);
            data.put("noncestr", Integer.toHexString((orderNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            data.put("sign", Integer.toHexString((orderNo + "sign").hashCode()).toUpperCase());
        }
        data.put("orderId", orderNo);
        return data;
    }

    private static final String[] WITHDRAW_TO = {"", "微信", "支付宝", "银行卡"};

    /** A withdrawal request (type 1 WeChat, 2 Alipay, 3 bank card) takes the amount off at once. */
    private Object withdraw(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "driverId"));
        double amount = StubServer.num(StubServer.need(p, "amount", "请输入提现金额"));
        int type = (int) StubServer.num(p.get("type"));
        if (type < 1 || type > 3) {
            throw new Fail("请选择提现方式");
        }
        StubServer.need(p, "realname", "请输入姓名");
        StubServer.need(p, "number", "请输入账号");
        if (type == 3) {
            StubServer.need(p, "open_blank", "请输入开户行");
        }
        if (amount <= 0) {
            throw new Fail("提现金额有误");
        }
        if (money(u) < amount) {
            throw new Fail("可提现余额不足");
        }
        change(u, -amount, "提现到" + WITHDRAW_TO[type], 0);
        return new Reply("申请成功", null);
    }

    // ---- invoice titles ------------------------------------------------------------------

    private List<Map<String, Object>> titlesOf(String memberId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : titles) {
            if (memberId.equals(StubServer.str(t, "memberId"))) {
                mine.add(t);
            }
        }
        return mine;
    }

    private Object titleList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        return page(titlesOf(memberId), p, false);
    }

    /** Fills the title from the request: type_k 1 company (with its tax and bank fields), 2 personal. */
    private void fill(Map<String, Object> t, Map<String, Object> p) {
        int type = (int) StubServer.num(p.get("type_k"));
        if (type != 1 && type != 2) {
            throw new Fail("请选择抬头类型");
        }
        t.put("type_k", type);
        t.put("name", StubServer.need(p, "name", type == 1 ? "请输入公司名称" : "请输入抬头名称"));
        t.put("email", StubServer.need(p, "email", "请输入邮箱"));
        for (String f : new String[]{"number", "address", "tel", "open_name", "open_number"}) {
            String v = type == 1 ? StubServer.str(p, f) : null;
            t.put(f, v == null ? "" : v);
        }
        t.put("content", "");
        int isDefault = (int) StubServer.num(p.get("is_default")) == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (Map<String, Object> other : titlesOf(StubServer.str(t, "memberId"))) {
                other.put("is_default", 0);
            }
        }
        t.put("is_default", isDefault);
    }

    private Object addTitle(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", Integer.parseInt(s.newId("ticket")));
        t.put("memberId", u.get("memberId"));
        t.put("addtime", StubServer.now());
        fill(t, p);
        titles.add(t);
        return new Reply("添加成功", null);
    }

    private Map<String, Object> titleOf(String memberId, Object id) {
        for (Map<String, Object> t : titlesOf(memberId)) {
            if (StubServer.num(t.get("id")) == StubServer.num(id)) {
                return t;
            }
        }
        throw new Fail("发票抬头不存在");
    }

    private Object editTitle(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> t = titleOf(memberId, p.get("id"));
        Map<String, Object> edited = new LinkedHashMap<>(t);
        fill(edited, p);
        t.putAll(edited);
        return new Reply("修改成功", null);
    }

    // ---- invoices ------------------------------------------------------------------------

    private Object ordersToInvoice(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : paidOrders.entrySet()) {
            if (memberId.equals(StubServer.str(e.getValue(), "memberId")) && !invoices.containsKey(e.getKey())) {
                Map<String, Object> row = new LinkedHashMap<>(e.getValue());
                row.put("open_state", 0);
                open.add(row);
            }
        }
        return page(open, p, true);
    }

    /**
     * Issues one invoice per chosen order (belong_order_id, comma-separated) with the chosen
     * title (belong_ticket_id). Only the member's paid orders not yet invoiced qualify.
     */
    private Object issue(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        String ids = StubServer.need(p, "belong_order_id", "请选择要开票的订单");
        Map<String, Object> title = titleOf(memberId, StubServer.need(p, "belong_ticket_id", "请选择发票抬头"));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> o = paidOrders.get(key(id));
            if (o == null || !memberId.equals(StubServer.str(o, "memberId")) || invoices.containsKey(key(id))) {
                throw new Fail("订单" + id.trim() + "不能开票");
            }
            orders.add(o);
        }
        Map<String, Object> invoice = StubServer.asMap(s.catalogue.get("invoice"));
        for (Map<String, Object> o : orders) {
            Map<String, Object> f = new LinkedHashMap<>();
            String id = s.newId("invoice");
            f.put("id", Integer.parseInt(id));
            f.put("belong_ticket_id", title.get("id"));
            f.put("belong_order_id", (int) StubServer.num(o.get("orderId")));
            f.put("open_state", 1);
            f.put("open_img", "http://127.0.0.1:" + s.port() + "/" + file(id, title, o, invoice));
            f.put("addtime", StubServer.now());
            f.put("memberId", (int) StubServer.num(memberId));
            f.put("orderId", (int) StubServer.num(o.get("orderId")));
            for (String k : new String[]{"order_number", "start_address", "end_address"}) {
                f.put(k, StubServer.str(o, k));
            }
            f.put("type", (int) StubServer.num(o.get("type")));
            f.put("orders_total", StubServer.num(o.get("orders_total")));
            f.put("content", StubServer.str(invoice, "content"));
            f.put("remark", "");
            f.put("address", new LinkedHashMap<>(title));
            invoices.put(key(o.get("orderId")), f);
        }
        return new Reply("提交成功", null);
    }

    /** Writes the invoice document the detail screen downloads; returns its path. */
    private String file(String id, Map<String, Object> title, Map<String, Object> o, Map<String, Object> invoice) {
        String text = "发票号码: " + id + "\n抬头: " + title.get("name") + "\n税号: " + title.get("number")
                + "\n内容: " + invoice.get("content") + "\n金额: " + yuan(StubServer.num(o.get("orders_total")))
                + "\n订单: " + key(o.get("orderId")) + "\n开票时间: " + StubServer.now() + "\n";
        String path = "fapiao/" + id + ".txt";
        s.files.put(path, text.getBytes(StandardCharsets.UTF_8));
        return path;
    }

    /** The member's invoices as order rows (OrderdetailBean) with their open_state. */
    private Object invoiceHistory(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : invoices.values()) {
            if (memberId.equals(StubServer.str(f, "memberId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"orderId", "memberId", "order_number", "start_address", "end_address",
                        "type", "orders_total", "open_state", "addtime"}) {
                    row.put(k, f.get(k));
                }
                rows.add(row);
            }
        }
        return page(rows, p, true);
    }

    private Object invoiceDetail(Map<String, Object> p) {
        Map<String, Object> f = invoices.get(key(StubServer.need(p, "orderId", "发票不存在")));
        if (f == null) {
            throw new Fail("发票不存在");
        }
        return new LinkedHashMap<>(f);
    }
}
