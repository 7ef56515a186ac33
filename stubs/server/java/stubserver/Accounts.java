// Stand-in for the app's backend: the account area (SMS codes, register, log in, passwords, profile,
// third-party login and phone binding), for the main API and the older API.
package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * A code sent to a phone is kept until the next one; checking it right marks the phone verified,
 * and the one step that follows a check (register, code login, password reset, binding) uses that
 * mark up. A login gives the user a new session_key (the token).
 */
final class Accounts {
    private final StubServer s;
    private final Random random = new Random();
    /** The last code sent, by phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked and not yet used by the step after it. */
    private final Set<String> verified = new HashSet<>();

    Accounts(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/user/send_msg", this::sendMsg);
        s.mainPath("index.php/api/user/checking_msg", this::checkingMsg);
        s.mainPath("index.php/api/user/tel_reg", this::telReg);
        s.mainPath("index.php/api/user/pwd_login", this::pwdLogin);
        s.mainPath("index.php/api/User/code_login", this::codeLogin);
        s.mainPath("index.php/api/user/set_user", this::setUser);
        s.mainPath("index.php/api/user/save_password", this::savePassword);
        s.mainPath("index.php/api/user/member_xiang", this::memberXiang);
        s.mainPath("index.php/api/User/save_member", this::saveMember);
        s.mainPath("index.php/api/user/loginOther", this::loginOther);
        s.mainPath("index.php/api/User/bind_tel", this::bindTel);

        s.oldPath("app/smscode/sendCodeSms", this::oldSendCode);
        s.oldPath("app/smscode/checkSms", this::oldCheckSms);
        s.oldPath("app/user/userRegister", this::oldRegister);
        s.oldPath("app/user/logins", this::oldLogin);
        s.oldPath("app/user/userLogin", this::oldLogin);
        s.oldPath("app/user/resetPwd", this::oldResetPwd);
    }

    // ---- shared steps --------------------------------------------------------------------

    private String issueCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        verified.remove(tel);
        return code;
    }

    private void check(String tel, String code) {
        if (code == null || !code.trim().equals(codes.get(tel))) {
            throw new Fail("验证码错误");
        }
        verified.add(tel);
    }

    private void useVerified(String tel) {
        if (!verified.remove(tel)) {
            throw new Fail("请先获取并验证短信验证码");
        }
    }

    private Map<String, Object> known(String tel) {
        Map<String, Object> u = s.findUser("tel", tel);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return u;
    }

    private void unknown(String tel) {
        if (s.findUser("tel", tel) != null) {
            throw new Fail("该手机号已注册");
        }
    }

    private Map<String, Object> withPassword(String tel, String password) {
        Map<String, Object> u = known(tel);
        if (password == null || !password.equals(u.get("password"))) {
            throw new Fail("密码错误");
        }
        return u;
    }

    private Map<String, Object> login(Map<String, Object> u, Map<String, Object> p) {
        u.put("session_key", UUID.randomUUID().toString().replace("-", ""));
        u.put("ligntime", StubServer.now());
        if (p.get("lat") != null) {
            u.put("lat", StubServer.str(p, "lat"));
            u.put("lng", StubServer.str(p, "lng"));
        }
        return u;
    }

    // ---- main API ------------------------------------------------------------------------

    private Object sendMsg(Map<String, Object> p) {
        issueCode(StubServer.need(p, "tel", "请输入手机号"));
        return new Reply("验证码已发送", null);
    }

    private Object checkingMsg(Map<String, Object> p) {
        check(StubServer.need(p, "tel", "请输入手机号"), StubServer.str(p, "code"));
        return new Reply("验证成功", null);
    }

    private Object telReg(Map<String, Object> p) {
        String tel = StubServer.need(p, "tel", "请输入手机号");
        String password = StubServer.need(p, "password", "请输入密码");
        unknown(tel);
        useVerified(tel);
        Map<String, Object> u = s.newUser();
        u.put("tel", tel);
        u.put("password", password);
        return new Reply("注册成功", StubServer.userView(login(u, p)));
    }

    private Object pwdLogin(Map<String, Object> p) {
        String tel = StubServer.need(p, "tel", "请输入手机号");
        Map<String, Object> u = withPassword(tel, StubServer.str(p, "password"));
        return new Reply("登录成功", StubServer.userView(login(u, p)));
    }

    private Object codeLogin(Map<String, Object> p) {
        String tel = StubServer.need(p, "tel", "请输入手机号");
        Map<String, Object> u = known(tel);
        useVerified(tel);
        return new Reply("登录成功", StubServer.userView(login(u, p)));
    }

    /** Sets the password of the member sent as "memerId" (the presenter's spelling). */
    private Object setUser(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memerId"));
        u.put("password", StubServer.need(p, "password", "请输入密码"));
        return new Reply("密码设置成功", StubServer.userView(u));
    }

    /** Resets the password of the phone (type 1) after its code was checked. */
    private Object savePassword(Map<String, Object> p) {
        String tel = StubServer.need(p, "tel", "请输入手机号");
        String password = StubServer.need(p, "password", "请输入密码");
        Map<String, Object> u = known(tel);
        useVerified(tel);
        u.put("password", password);
        return new Reply("密码修改成功", null);
    }

    private Object memberXiang(Map<String, Object> p) {
        return StubServer.userView(s.userById(StubServer.str(p, "memberId")));
    }

    private Object saveMember(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        for (String f : new String[]{"nickName", "image_head", "trade", "sex", "address_t"}) {
            if (p.containsKey(f)) {
                u.put(f, StubServer.str(p, f));
            }
        }
        return new Reply("修改成功", null);
    }

    /**
     * Logs in by WeChat openid, making the user on first sight. A user without a phone gets code
     * 20001 with its data, which the app takes as "bind a phone first".
     */
    private Object loginOther(Map<String, Object> p) {
        String openid = StubServer.need(p, "openid_wx", "微信授权失败");
        Map<String, Object> u = s.findUser("openid_wx", openid);
        if (u == null) {
            u = s.newUser();
            u.put("openid_wx", openid);
            u.put("nickName", StubServer.str(p, "nickName") == null ? "" : StubServer.str(p, "nickName"));
            u.put("image_head", StubServer.str(p, "image_head") == null ? "" : StubServer.str(p, "image_head"));
        }
        login(u, p);
        if ("".equals(u.get("tel"))) {
            throw new Fail(20001, "请先绑定手机号", StubServer.userView(u));
        }
        return new Reply("登录成功", StubServer.userView(u));
    }

    private Object bindTel(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        String tel = StubServer.need(p, "tel", "请输入手机号");
        Map<String, Object> other = s.findUser("tel", tel);
        if (other != null && other != u) {
            throw new Fail("该手机号已绑定其他账号");
        }
        useVerified(tel);
        u.put("tel", tel);
        String openid = StubServer.str(p, "openid_wx");
        if (openid != null && !openid.isEmpty()) {
            u.put("openid_wx", openid);
        }
        return new Reply("绑定成功", null);
    }

    // ---- older API (form fields phone, code, password, nickname, sex, type) --------------

    /** type "1" is a password reset, which needs a registered phone; data {"testcode": code}. */
    private Object oldSendCode(Map<String, Object> p) {
        String phone = StubServer.need(p, "phone", "请输入手机号");
        if ("1".equals(StubServer.str(p, "type"))) {
            known(phone);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("testcode", issueCode(phone));
        return new Reply("验证码已发送", data);
    }

    private Object oldCheckSms(Map<String, Object> p) {
        check(StubServer.need(p, "phone", "请输入手机号"), StubServer.str(p, "code"));
        return new Reply("验证成功", new LinkedHashMap<>());
    }

    private Object oldRegister(Map<String, Object> p) {
        String phone = StubServer.need(p, "phone", "请输入手机号");
        String password = StubServer.need(p, "password", "请输入密码");
        unknown(phone);
        useVerified(phone);
        Map<String, Object> u = s.newUser();
        u.put("tel", phone);
        u.put("password", password);
        u.put("nickName", StubServer.str(p, "nickname") == null ? "" : StubServer.str(p, "nickname"));
        u.put("sex", StubServer.str(p, "sex") == null ? "" : StubServer.str(p, "sex"));
        return new Reply("注册成功", oldView(u));
    }

    private Object oldLogin(Map<String, Object> p) {
        String phone = StubServer.need(p, "phone", "请输入手机号");
        Map<String, Object> u = withPassword(phone, StubServer.str(p, "password"));
        return new Reply("登录成功", oldView(login(u, p)));
    }

    private Object oldResetPwd(Map<String, Object> p) {
        String phone = StubServer.need(p, "phone", "请输入手机号");
        String password = StubServer.need(p, "password", "请输入密码");
        Map<String, Object> u = known(phone);
        useVerified(phone);
        u.put("password", password);
        return new Reply("密码重置成功", new LinkedHashMap<>());
    }

    /** The user as the older screens read it (LoginActivity.onLoginSuccess). */
    private Map<String, Object> oldView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", u.get("memberId"));
        v.put("phone", u.get("tel"));
        v.put("nickname", u.get("nickName"));
        v.put("sex", u.get("sex"));
        v.put("headUrl", u.get("image_head"));
        v.put("balance", u.get("money"));
        v.put("platPhone", s.catalogue.get("service_phone"));
        v.put("servicePhone", s.catalogue.get("service_phone"));
        return v;
    }
}
