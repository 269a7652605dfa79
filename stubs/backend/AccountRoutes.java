package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Login area: mobile zones, SMS code, gateway/SMS/third-party login, invite code, the blockchain key page.
 * A login answers ResUser with a fresh token; a mobile seen for the first time makes a new user (new_user "1"
 * in that first answer only). A third-party identity is kept on its user as "wx_openid" / "qq_openid" /
 * "weibo_openid" (with is_wx / is_qq / is_weibo = 1); an unknown one gets a third_token that the next gateway or
 * SMS login binds to its mobile.
 */
class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A new code may be asked for after RESEND_MS; a code lasts CODE_LIFE_MS and MAX_TRIES wrong guesses. */
    static final long RESEND_MS = 60_000, CODE_LIFE_MS = 10 * 60_000;
    static final int MAX_TRIES = 5;
    static final String[] ZONES = {"+86", "+852", "+853", "+886", "+1", "+44", "+61", "+65", "+81", "+82"};

    static void register(Backend b) {
        // ResZones {cur, zones}
        b.route("v2/account/mobile_zone", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("cur", ZONES[0]);
            JsonArray zones = new JsonArray();
            for (String z : ZONES) zones.add(z);
            out.add("zones", zones);
            return out;
        });
        // A 6-digit code per mobile, kept in "sms_codes" and written to the log (the SMS itself).
        b.route("v2/account/sms", req -> {
            String mobile = mobile(req);
            long now = System.currentTimeMillis();
            JsonObject sms = req.store().find("sms_codes", "mobile", mobile);
            if (sms != null && now - (long) Store.num(sms, "time") < RESEND_MS) throw ApiError.bad("验证码已发送，请稍后再试");
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("mobile", mobile);
                req.store().add("sms_codes", sms);
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            sms.addProperty("code", code);
            sms.addProperty("time", now);
            sms.addProperty("tries", 0);
            Backend.log("sms to " + mobile + ": code " + code);
            return null;
        });
        b.route("v2/account/check_message", req -> {
            String mobile = mobile(req), code = req.need("code").trim();
            Store s = req.store();
            JsonObject sms = s.find("sms_codes", "mobile", mobile);
            if (sms == null) throw ApiError.bad("请先获取验证码");
            if (System.currentTimeMillis() - (long) Store.num(sms, "time") > CODE_LIFE_MS) {
                s.remove("sms_codes", sms);
                throw ApiError.bad("验证码已过期，请重新获取");
            }
            if (!code.equals(Store.str(sms, "code"))) {
                int tries = (int) Store.num(sms, "tries") + 1;
                sms.addProperty("tries", tries);
                if (tries >= MAX_TRIES) {
                    s.remove("sms_codes", sms);
                    throw ApiError.bad("验证码错误次数过多，请重新获取");
                }
                throw ApiError.bad("验证码错误");
            }
            s.remove("sms_codes", sms);
            return login(req, mobile);
        });
        // The OnePass check (process_id + accesscode) was passed on the device; a mainland number logs in.
        b.route("v2/account/check_gateway", req -> {
            String mobile = req.need("mobile").trim();
            req.need("process_id");
            req.need("accesscode");
            if (!mobile.matches("1\\d{10}")) throw ApiError.bad("该号码不支持一键登录");
            return login(req, mobile);
        });
        b.route("v2/account/third_login", req -> {
            String tp = req.need("tp");
            if (!tp.matches("wx|qq|weibo")) throw ApiError.bad("不支持的登录方式 " + tp);
            String openid = req.need("openid");
            req.need("code");
            Store s = req.store();
            JsonObject u = s.find("users", tp + "_openid", openid);
            if (u != null) return session(s, u);
            JsonObject pending = null;
            for (JsonObject o : s.all("third_tokens", o -> tp.equals(Store.str(o, "tp")) && openid.equals(Store.str(o, "openid"))))
                pending = o;
            if (pending == null) {
                pending = new JsonObject();
                pending.addProperty("tp", tp);
                pending.addProperty("openid", openid);
                s.add("third_tokens", pending);
            }
            pending.addProperty("third_token", hex(16));
            JsonObject out = SysRoutes.resUser(new JsonObject());
            out.addProperty("third_token", Store.str(pending, "third_token"));
            return out;
        });
        // Recorded once: invited_by = the uid whose invite_code this is.
        b.route("v2/account/set_invite", req -> {
            JsonObject u = req.needUser();
            String code = req.need("invite_code").trim();
            if (!Store.str(u, "invited_by").isEmpty()) throw ApiError.bad("你已填写过邀请码");
            List<JsonObject> found = req.store().all("users", o -> code.equalsIgnoreCase(Store.str(o, "invite_code")));
            if (found.isEmpty()) throw ApiError.bad("邀请码不存在");
            if (found.get(0) == u) throw ApiError.bad("不能填写自己的邀请码");
            u.addProperty("invited_by", Store.str(found.get(0), "uid"));
            u.addProperty("invite_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return null;
        });
        // WebBlockchainActivity's page. accessType 0 makes the user's key (only its hash stays here) and hands it
        // to the app's window.garbefen.saveKey; 1 EOS wallet, 2 repayment, 3 transfer show the account's figures.
        b.route("v2/blockchain", req -> {
            JsonObject u = req.needUser();
            int type = req.num("accessType", 1);
            String account = "lhx" + Store.str(u, "uid");
            StringBuilder h = new StringBuilder("<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                    + "</head><body style='background:#141414;color:#fff;font-family:sans-serif;padding:16px'>");
            h.append("<p>账户 <b id='account'>").append(account).append("</b></p>");
            if (type == 0) {
                String key = hex(32);
                u.addProperty("eos_account", account);
                u.addProperty("eos_key_hash", sha256(key));
                h.append("<p>你的私钥（只显示这一次，请抄写保存）</p><p id='key' style='word-break:break-all;color:#FED700'>")
                        .append(key).append("</p><button onclick=\"garbefen.saveKey('").append(key)
                        .append("')\">我已保存，继续</button>");
            } else if (type == 2) {
                h.append("<p>待还 MB <b id='amount'>").append(Store.str(u, "credit_mb")).append("</b></p>");
            } else {
                h.append("<p>MB 余额 <b id='amount'>").append(Store.str(u, "mb")).append("</b></p>");
                if (type == 3) h.append("<p>转账到 EOS 账户：<input id='to'></p>");
            }
            h.append("</body></html>");
            return new Backend.Raw("text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The mobile param: 11 mainland digits, or a zone and number like "+85291234567". */
    private static String mobile(Req req) throws ApiError {
        String mobile = req.need("mobile").trim();
        if (!mobile.matches("1\\d{10}|\\+\\d{6,18}")) throw ApiError.bad("手机号格式不正确");
        return mobile;
    }

    /** Logs the mobile's user in (made when new), binding the third-party identity of a third_token. */
    static JsonObject login(Req req, String mobile) throws ApiError {
        Store s = req.store();
        JsonObject pending = null;
        String thirdToken = req.param("third_token", "");
        if (!thirdToken.isEmpty()) {
            pending = s.find("third_tokens", "third_token", thirdToken);
            if (pending == null) throw ApiError.bad("第三方授权已失效，请重新授权");
        }
        JsonObject u = s.userByMobile(mobile);
        if (pending != null && u != null) {
            String bound = Store.str(u, Store.str(pending, "tp") + "_openid");
            if (!bound.isEmpty() && !bound.equals(Store.str(pending, "openid"))) throw ApiError.bad("该手机号已绑定其他第三方账号");
        }
        if (u == null) u = newUser(s, mobile);
        if (pending != null) {
            String tp = Store.str(pending, "tp");
            u.addProperty(tp + "_openid", Store.str(pending, "openid"));
            u.addProperty("is_" + tp, 1);
            s.remove("third_tokens", pending);
        }
        return session(s, u);
    }

    /** A fresh token; new_user "1" is answered at the first login only. */
    static JsonObject session(Store s, JsonObject u) {
        s.issueToken(u);
        JsonObject out = SysRoutes.resUser(u);
        u.addProperty("new_user", "0");
        return out;
    }

    static JsonObject newUser(Store s, String mobile) {
        String uid = s.nextId("users"), digits = mobile.replaceAll("\\D", "");
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("nick", "用户" + digits.substring(Math.max(0, digits.length() - 4)));
        u.addProperty("face", "");
        u.addProperty("mobile", mobile);
        u.addProperty("sex", "0");
        u.addProperty("intro", "");
        u.addProperty("token", "");
        u.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        u.addProperty("new_user", "1");
        u.addProperty("invite_code", "XH" + uid);
        u.addProperty("invited_by", "");
        for (String tp : new String[]{"qq", "wx", "weibo"}) u.addProperty("is_" + tp, 0);
        for (String f : new String[]{"mb", "mmc", "credit_mb", "credit_mb_limit"}) u.addProperty(f, "0");
        u.addProperty("rmb", "0.00");
        u.addProperty("zmxy_val", 0);
        s.add("users", u);
        Backend.log("new user " + uid + " for " + mobile);
        return u;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
