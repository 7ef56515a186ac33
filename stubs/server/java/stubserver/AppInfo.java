// Stand-in for the app's backend: the app-level paths (version check, red packets), answered from
// the catalogue and the users' state.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * Versions and red-packet amounts come from catalogue.json; a red packet is credited to the
 * user's balance (UserBean.money) as a line of its history, and the register packet only once
 * (is_reg_red turns "1").
 */
final class AppInfo {
    private final StubServer s;

    AppInfo(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/coupon/renew", this::renew);
        s.mainPath("index.php/api/packet/registpacket", this::registPacket);
        s.mainPath("index.php/api/packet/sharepacket", this::sharePacket);
    }

    /** The catalogue's version entry of the type sent (BanbenBean). */
    private Object renew(Map<String, Object> p) {
        String type = StubServer.str(p, "type");
        for (Object o : (List<?>) s.catalogue.get("versions")) {
            Map<String, Object> v = StubServer.asMap(o);
            if (type == null || type.equals(StubServer.str(v, "type"))) {
                return new LinkedHashMap<>(v);
            }
        }
        throw new Fail("暂无版本信息");
    }

    private Object registPacket(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "id"));
        if ("1".equals(u.get("is_reg_red"))) {
            throw new Fail("注册红包已领取");
        }
        u.put("is_reg_red", "1");
        return credit(u, "register", "注册红包");
    }

    private Object sharePacket(Map<String, Object> p) {
        return credit(s.userById(StubServer.str(p, "memberId")), "share", "分享红包");
    }

    /**
     * Adds the catalogue's amount of this packet to the balance through the wallet, with the
     * remark as its history line; RedPacketBean {"amount"}.
     */
    private Object credit(Map<String, Object> u, String packet, String remark) {
        String amount = StubServer.str(StubServer.asMap(s.catalogue.get("red_packets")), packet);
        s.wallet.credit(StubServer.str(u, "memberId"), StubServer.num(amount), remark);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        return new Reply("恭喜获得红包", data);
    }
}
