// Stand-in for the push service's server side: the notifications queued for each alias (the app
// adds "user_<memberId>") until the push stand-in on the device fetches them.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A member's order that changes on the driver's side is queued as a notification to the alias
 * "user_<memberId>": title, summary and extras "type" (the order's service as the order screens
 * read it: 1 taxi, 2 express, 4 rural, 5 freight, 6 designated driver) and "orderId". The device
 * fetches them from "stand-in/push" with its aliases ("aliases", comma-separated); each is
 * answered once.
 */
final class Push {
    static final int RURAL = 4;

    private final StubServer s;
    private final Map<String, List<Map<String, Object>>> queued = new LinkedHashMap<>();

    Push(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("stand-in/push", this::fetch);
    }

    /** Tells the member that their order of this service changed (what happened: the summary). */
    void orderChanged(Object memberId, int type, Object orderId, String summary) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("type", String.valueOf(type));
        extras.put("orderId", String.valueOf((long) StubServer.num(orderId)));
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", "订单状态变化");
        n.put("summary", summary);
        n.put("extras", extras);
        queued.computeIfAbsent("user_" + (long) StubServer.num(memberId), a -> new ArrayList<>()).add(n);
    }

    private Object fetch(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        String aliases = StubServer.str(p, "aliases");
        for (String alias : aliases == null ? new String[0] : aliases.split(",")) {
            List<Map<String, Object>> mine = queued.remove(alias.trim());
            if (mine != null) {
                out.addAll(mine);
            }
        }
        return out;
    }
}
