package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Routes of the area: settings: logout, third-party binding, feedback, credit (Sesame) authorisation.
 * Authorisation: /v2/zmxy/url hands out a page of this backend (v2/zmxy/page?key=K) for the caller. Its "agree"
 * link (…&amp;agree=1) computes the score, stores it as the user's zmxy_val and leads on to a link that carries the
 * score (…&amp;zmxy=N), the one the app's WebViewFragment reads. Score: 600 + 10 per public note + 5 per fan, at most 950.
 * Bound accounts: the user's is_wx/is_qq/is_weibo flag and its "&lt;tp&gt;_openid".
 */
class SettingRoutes {
    static void register(Backend b) {
        // Ends the session: the token is dropped, so later calls with it are refused.
        b.route("v2/account/destroy_token", req -> {
            req.needUser().addProperty("token", "");
            return null;
        });
        // ResUrl {url}: the authorisation page for the caller.
        b.route("v2/zmxy/url", req -> {
            String uid = Store.str(req.needUser(), "uid"), key = UUID.randomUUID().toString().replace("-", "");
            JsonObject a = new JsonObject();
            a.addProperty("key", key);
            a.addProperty("uid", uid);
            req.store().add("zmxy_auth", a);
            JsonObject out = new JsonObject();
            out.addProperty("url", req.backend.url() + "v2/zmxy/page?key=" + key);
            return out;
        });
        b.route("v2/zmxy/page", req -> {
            JsonObject a = req.store().find("zmxy_auth", "key", req.need("key"));
            JsonObject u = a == null ? null : req.store().user(Store.str(a, "uid"));
            if (u == null) return page("授权已失效", "<p>请回到流火星重新发起授权。</p>");
            String self = req.backend.url() + "v2/zmxy/page?key=" + Store.str(a, "key");
            if (req.param("agree") == null && req.param("zmxy") == null)
                return page("芝麻信用授权", "<p>流火星申请获取 " + Store.str(u, "nick") + " 的芝麻信用分。</p>"
                        + "<p><a id=\"agree\" href=\"" + self + "&agree=1\">同意授权</a></p>");
            int score = score(req.store(), Store.str(u, "uid"));
            u.addProperty("zmxy_val", score);
            String back = self + "&zmxy=" + score;
            return page("授权成功", "<p>芝麻信用分：" + score + "</p><p><a id=\"back\" href=\"" + back + "\">返回流火星</a></p>"
                    + "<script>location.href='" + back + "';</script>");
        });
        // Binds a WeChat / QQ / Weibo account (tp wx|qq|weibo, openid) to the caller; answers the ResUserInfo.
        b.route("v2/my/third_bind", req -> {
            JsonObject u = req.needUser();
            String tp = tp(req), openid = req.need("openid"), uid = Store.str(u, "uid");
            JsonObject other = req.store().find("users", tp + "_openid", openid);
            if (other != null && !uid.equals(Store.str(other, "uid"))) throw ApiError.bad("该账号已绑定其他用户");
            u.addProperty("is_" + tp, 1);
            u.addProperty(tp + "_openid", openid);
            return UserRoutes.info(req.store(), u, uid);
        });
        b.route("v2/my/third_relase", req -> {
            JsonObject u = req.needUser();
            String tp = tp(req);
            if (Store.num(u, "is_" + tp) != 1) throw ApiError.bad("未绑定该账号");
            u.addProperty("is_" + tp, 0);
            u.remove(tp + "_openid");
            return null;
        });
        // Stores {id, uid, title, content, image, time} in "feedbacks"; the content is required.
        b.route("v2/my/feedback", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", req.store().nextId("feedbacks"));
            f.addProperty("uid", req.uid() == null ? "" : req.uid());
            f.addProperty("title", req.param("title", ""));
            f.addProperty("content", req.need("content"));
            f.addProperty("image", req.param("image", ""));
            f.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("feedbacks", f);
            return null;
        });
    }

    static int score(Store s, String uid) {
        int notes = s.all("notes", n -> uid.equals(Store.str(n, "uid")) && "0".equals(Store.str(n, "is_secret"))).size();
        return Math.min(950, 600 + 10 * notes + 5 * FollowRoutes.fansCount(s, uid));
    }

    private static String tp(Req req) throws ApiError {
        String tp = req.need("tp");
        if (!"wx".equals(tp) && !"qq".equals(tp) && !"weibo".equals(tp)) throw ApiError.bad("未知的账号类型 " + tp);
        return tp;
    }

    static Backend.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3>" + body + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
