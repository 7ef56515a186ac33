// Stand-in for the app's backend: the older intercity search (provinces, their cities, and the
// shifts between two cities on a day) and the stations of a rural line with where its bus is.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * Provinces and cities come from the catalogue's "intercity" entry ("provinces", and "cities" with
 * their province_id). The shifts between two cities are those of the intercity area between any
 * station of the one and any station of the other: per pair of stations, the direct shifts as one
 * group (type 1), and each shift with one change as a group of its two legs (type 2), exactly as
 * {@link Intercity} sells them on that day.
 *
 * <p>A rural line (the catalogue's "rural" entry) has one bus, leaving its first station at its
 * shift's "depart" time and reaching the next station every stop_minutes: before that it waits at
 * the first station, after the last one it stays there.
 */
public final class Rest {
    private final StubServer s;
    private final Map<String, Object> intercity;
    private final Map<String, Object> rural;

    Rest(StubServer s) {
        this.s = s;
        intercity = StubServer.asMap(s.catalogue.get("intercity"));
        rural = StubServer.asMap(s.catalogue.get("rural"));
    }

    void register() {
        s.mainPath("/index.php/api/Driver/area_one", p -> provinces());
        s.mainPath("/index.php/api/Driver/area_two", this::cities);
        s.mainPath("index.php/api/User/sel_banci", this::shifts);
        s.mainPath("index.php/api/Town/line_details", this::line);
    }

    // ---- provinces and cities --------------------------------------------------------------

    private static List<Map<String, Object>> list(Map<String, Object> entry, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) entry.get(name)) {
            list.add(StubServer.asMap(o));
        }
        return list;
    }

    private static int id(Object v) {
        return (int) StubServer.num(v);
    }

    /** Every province (ProvinceBean). */
    private Object provinces() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : list(intercity, "provinces")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("district_id", id(p.get("id")));
            row.put("district", p.get("name"));
            row.put("level", 1);
            row.put("pid", 0);
            rows.add(row);
        }
        return rows;
    }

    /** The cities of the province "id" whose name holds "name" (any when empty) (CityBean). */
    private Object cities(Map<String, Object> p) {
        int province = id(p.get("id"));
        String name = StubServer.str(p, "name") == null ? "" : StubServer.str(p, "name").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : list(intercity, "cities")) {
            if (id(c.get("province_id")) != province || !String.valueOf(c.get("name")).contains(name)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("district", c.get("name"));
            row.put("district_id", id(c.get("id")));
            row.put("level", 2);
            row.put("pid", province);
            rows.add(row);
        }
        return rows;
    }

    // ---- shifts between two cities ---------------------------------------------------------

    private List<Map<String, Object>> stationsOf(int city) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> z : list(intercity, "stations")) {
            if (id(z.get("city_id")) == city) {
                found.add(z);
            }
        }
        return found;
    }

    /** The shifts of the day from the one city to the other, grouped (ChengjiBanciBean). */
    @SuppressWarnings("unchecked")
    private Object shifts(Map<String, Object> p) {
        int from = id(p.get("start_city_id"));
        int to = id(p.get("end_city_id"));
        if (from == 0) {
            throw new Fail("请选择出发城市");
        }
        if (to == 0) {
            throw new Fail("请选择到达城市");
        }
        StubServer.Handler direct = s.mainRoute("index.php/api/User/ban_ci_nonstop2");
        StubServer.Handler transfer = s.mainRoute("index.php/api/User/ban_ci_transfer2");
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> changes = new ArrayList<>();
        for (Map<String, Object> a : stationsOf(from)) {
            for (Map<String, Object> b : stationsOf(to)) {
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("memberId", p.get("memberId"));
                q.put("start_kua_id", a.get("id"));
                q.put("end_kua_id", b.get("id"));
                q.put("time", p.get("time"));
                Map<String, Object> group = (Map<String, Object>) direct.handle(q);
                if (!((List<?>) group.get("list")).isEmpty()) {
                    groups.add(group);
                }
                for (Map<String, Object> item : (List<Map<String, Object>>) transfer.handle(q)) {
                    Map<String, Object> kua = StubServer.asMap(item.get("kua"));
                    Map<String, Object> change = new LinkedHashMap<>();
                    change.put("name", kua.get("name"));
                    change.put("list", kua.get("list"));
                    change.put("type", 2);
                    changes.add(change);
                }
            }
        }
        groups.addAll(changes);
        return groups;
    }

    // ---- a rural line's stations -------------------------------------------------------------

    /** The station the bus of this rural line is at now (for tests). */
    public String busStop(String lineId) {
        synchronized (s) {
            List<Map<String, Object>> stations = stationsOfLine(lineId);
            return String.valueOf(stations.get(busAt(lineId, stations.size())).get("name"));
        }
    }

    /** The line's stations in order, refused for an unknown line. */
    private List<Map<String, Object>> stationsOfLine(String lineId) {
        for (Map<String, Object> line : list(rural, "lines")) {
            if (String.valueOf(id(line.get("id"))).equals(lineId)) {
                List<Map<String, Object>> stations = new ArrayList<>();
                for (Object sid : (List<?>) line.get("stations")) {
                    for (Map<String, Object> z : list(rural, "stations")) {
                        if (id(z.get("id")) == id(sid)) {
                            stations.add(z);
                        }
                    }
                }
                return stations;
            }
        }
        throw new Fail("线路不存在");
    }

    /** The index of the station the line's bus is at by this machine's clock. */
    private int busAt(String lineId, int stations) {
        String depart = "00:00";
        for (Map<String, Object> shift : list(rural, "shifts")) {
            if (String.valueOf(id(shift.get("line_id"))).equals(lineId)) {
                depart = String.valueOf(shift.get("depart"));
            }
        }
        Calendar now = Calendar.getInstance();
        int since = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
                - (Integer.parseInt(depart.substring(0, 2)) * 60 + Integer.parseInt(depart.substring(3, 5)));
        return since <= 0 ? 0 : Math.min(stations - 1, since / id(rural.get("stop_minutes")));
    }

    /** The line's stations in order and the one its bus is at now (ChengxiangBanciActualBean). */
    private Object line(Map<String, Object> p) {
        String lineId = StubServer.need(p, "line_id", "线路不存在");
        List<Map<String, Object>> stations = stationsOfLine(lineId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("time", "全程约" + (stations.size() - 1) * id(rural.get("stop_minutes")) + "分钟，");
        r.put("now_site", stations.get(busAt(lineId, stations.size())).get("name"));
        r.put("start_address", stations.get(0).get("name"));
        r.put("end_address", stations.get(stations.size() - 1).get("name"));
        r.put("site_count", stations.size());
        List<Map<String, Object>> sites = new ArrayList<>();
        for (Map<String, Object> z : stations) {
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("name", z.get("name"));
            sites.add(site);
        }
        r.put("site", sites);
        return r;
    }
}
