package backend;

import com.google.gson.JsonObject;

/** System endpoints: app update check (v2/sys/index), token refresh (v2/account/refresh_token), the tutorial page (v2/tutorials). */
class SysRoutes {
    static void register(Backend b) {
        // The me tab's 使用教程 row opens this page in WebActivity.
        b.route("v2/tutorials", req -> SettingRoutes.page("使用教程",
                "<p>首页：「最新」列出新作品，「推荐」上下滑动观看，双击点赞；「关注」是你关注的人的作品。</p>"
                        + "<p>频道：浏览各个频道，也可以创建自己的频道。</p>"
                        + "<p>中间的「+」：拍摄或选择视频、图片，选好频道和地点后发布。</p>"
                        + "<p>消息：点赞、评论、新粉丝和系统通知。</p>"
                        + "<p>我的：个人主页、钱包、邀请好友和设置。</p>"));
        // ResAppUpdate {allow, update, update_txt, time, update_url}; update 1 = newer on the server, 2 = forced.
        b.route("v2/sys/index", req -> {
            JsonObject sys = req.store().sys();
            boolean newer = compareVersions(Store.str(sys, "latest_version"), req.param("version", "0")) > 0;
            JsonObject out = new JsonObject();
            out.addProperty("allow", (int) Store.num(sys, "allow"));
            out.addProperty("update", !newer ? 0 : Store.num(sys, "force") == 1 ? 2 : 1);
            out.addProperty("update_txt", Store.str(sys, "update_txt"));
            out.addProperty("time", sys.has("time") ? (int) Store.num(sys, "time") : (int) (System.currentTimeMillis() / 1000));
            out.addProperty("update_url", Store.str(sys, "update_url"));
            return out;
        });
        // ResUser {uid, token, nick, face, new_user, third_token} with a freshly issued token.
        b.route("v2/account/refresh_token", req -> {
            JsonObject u = req.needUser();
            req.store().issueToken(u);
            return resUser(u);
        });
    }

    /** The ResUser shape of a stored user (used by login answers too). */
    static JsonObject resUser(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"uid", "token", "nick", "face", "new_user"}) out.addProperty(f, Store.str(u, f));
        out.addProperty("third_token", "");
        return out;
    }

    /** Numeric dotted comparison: "1.0.10" > "1.0.9", "0.9" < "1.0.0"; non-digits are ignored. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? part(x[i]) : 0, q = i < y.length ? part(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static long part(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }
}
