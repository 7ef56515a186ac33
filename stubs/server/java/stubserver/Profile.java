// Stand-in for the app's backend: the profile area (the head image upload, delivery addresses,
// emergency contacts, system messages, feedback and fare rules).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * An uploaded file is kept and served at the address the upload answers with. Addresses and
 * contacts are kept per member; an address saved as default takes the mark from the member's
 * others. Messages and fare rules come from catalogue.json; feedback is kept as sent.
 */
final class Profile {
    private final StubServer s;
    /** Delivery addresses by addressId, with the fields of beans.MyAddressBean. */
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    /** Emergency contacts by id, with the fields of beans.LianxirenBean. */
    private final Map<String, Map<String, Object>> contacts = new LinkedHashMap<>();
    /** Feedback as sent, with the time it came. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    Profile(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/Driver/uploads_file2", this::upload);
        s.mainPath("index.php/api/Driving/me_address", this::addressList);
        s.mainPath("index.php/api/Driving/add_address", this::addAddress);
        s.mainPath("index.php/api/Driving/save_address", this::saveAddress);
        s.mainPath("index.php/api/Driving/del_address", this::delAddress);
        s.mainPath("index.php/api/User/sel_phone", this::contactList);
        s.mainPath("index.php/api/User/add_phone", this::addContact);
        s.mainPath("index.php/api/User/del_phone", this::delContact);
        s.mainPath("index.php/api/User/system_list", p -> catalogueList("system_news"));
        s.mainPath("index.php/api/User/gui_list", p -> catalogueList("fare_rules"));
        s.mainPath("index.php/api/User/ide", this::sendFeedback);
    }

    // ---- head image ------------------------------------------------------------------------

    /** Keeps the file part "file" and answers with the address it is served at (BaseBean.data). */
    private Object upload(Map<String, Object> p) {
        Object file = p.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            throw new Fail("请选择图片");
        }
        String name = StubServer.str(p, "file_filename");
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        String path = "uploads/" + s.newId("upload") + ext.toLowerCase();
        s.files.put(path, (byte[]) file);
        return new Reply("上传成功", "http://127.0.0.1:" + s.port() + "/" + path);
    }

    /**
     * The parts of a multipart/form-data body: text parts as text, file parts as their bytes,
     * with the file's name under NAME_filename.
     */
    static void multipart(Map<String, Object> p, byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 keeps one char per byte, so the file parts come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                p.put(name, bytes);
                p.put(name + "_filename", filename);
            } else {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** KEY="value" of the Content-Disposition header, or null. */
    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- delivery addresses ----------------------------------------------------------------

    private Object addressList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : addresses.values()) {
            if (memberId.equals(StubServer.str(a, "userid"))) {
                list.add(new LinkedHashMap<>(a));
            }
        }
        return list;
    }

    private Object addAddress(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> a = new LinkedHashMap<>();
        String id = s.newId("address");
        a.put("addressId", Integer.parseInt(id));
        a.put("userid", Integer.parseInt(memberId));
        fillAddress(a, p);
        addresses.put(id, a);
        return new Reply("添加成功", null);
    }

    private Object saveAddress(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> a = address(p);
        if (!memberId.equals(StubServer.str(a, "userid"))) {
            throw new Fail("地址不存在");
        }
        fillAddress(a, p);
        return new Reply("修改成功", null);
    }

    private Object delAddress(Map<String, Object> p) {
        Map<String, Object> a = address(p);
        addresses.remove(StubServer.str(a, "addressId"));
        return new Reply("删除成功", null);
    }

    private Map<String, Object> address(Map<String, Object> p) {
        Map<String, Object> a = addresses.get(String.valueOf((long) StubServer.num(p.get("addressId"))));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    /** The sent fields; a default address takes the mark from the member's other addresses. */
    private void fillAddress(Map<String, Object> a, Map<String, Object> p) {
        a.put("trueName", StubServer.need(p, "trueName", "请填写收货人姓名"));
        a.put("tel", StubServer.need(p, "tel", "请填写收货人手机号"));
        a.put("area", StubServer.need(p, "area", "请选择所在地区"));
        a.put("address", StubServer.need(p, "address", "请填写详细地址"));
        int isDefault = p.containsKey("is_default") ? (int) StubServer.num(p.get("is_default")) : 0;
        a.put("is_default", isDefault);
        if (isDefault == 1) {
            for (Map<String, Object> other : addresses.values()) {
                if (other != a && StubServer.str(a, "userid").equals(StubServer.str(other, "userid"))) {
                    other.put("is_default", 0);
                }
            }
        }
    }

    // ---- emergency contacts ----------------------------------------------------------------

    private Object contactList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : contacts.values()) {
            if (memberId.equals(StubServer.str(c, "memberId"))) {
                list.add(new LinkedHashMap<>(c));
            }
        }
        return list;
    }

    private Object addContact(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> c = new LinkedHashMap<>();
        String id = s.newId("contact");
        c.put("id", Integer.parseInt(id));
        c.put("memberId", Integer.parseInt(memberId));
        c.put("phone", StubServer.need(p, "phone", "请输入紧急联系人手机号"));
        c.put("remark", StubServer.need(p, "remark", "请添加备注"));
        contacts.put(id, c);
        return new Reply("添加成功", null);
    }

    private Object delContact(Map<String, Object> p) {
        String id = String.valueOf((long) StubServer.num(p.get("id")));
        if (contacts.remove(id) == null) {
            throw new Fail("联系人不存在");
        }
        return new Reply("删除成功", null);
    }

    // ---- messages, fare rules, feedback ----------------------------------------------------

    private Object catalogueList(String key) {
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) s.catalogue.get(key)) {
            list.add(new LinkedHashMap<>(StubServer.asMap(o)));
        }
        return list;
    }

    private Object sendFeedback(Map<String, Object> p) {
        s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("memberId", StubServer.str(p, "memberId"));
        f.put("content", StubServer.need(p, "content", "请输入反馈内容"));
        for (String key : new String[]{"type_1", "type_2", "imgs"}) {
            if (p.containsKey(key)) {
                f.put(key, p.get(key));
            }
        }
        f.put("addtime", StubServer.now());
        feedback.add(f);
        return new Reply("提交成功", null);
    }
}
