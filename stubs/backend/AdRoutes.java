package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/**
 * Spokesperson ads: ad list, detail, works (latest and by income), a user's works, a work's detail, watching,
 * start and close. State: "ads" (status "1" = running; balance = money left of total_money; watch_rmb = paid
 * per rewarded watch to the watcher and again to the work's author, default {@link #WATCH_RMB}),
 * "works" {id, adid, uid, cover, video, wh, title, words, rmb (author's income), mb_award, viewer_num,
 * status "1" live / "0" offline, time}, "watches" {uid, work_id, time}.
 * A user's first finished watch of another's live work credits the watcher watch_rmb and the work's
 * mb_award MB, the author watch_rmb, and charges the ad both, while the ad's balance lasts.
 */
class AdRoutes {
    static final String WATCH_RMB = "0.10";

    static void register(Backend b) {
        // List<ResAd>: running ads, newest first.
        b.route("v2/spokesperson/adlist", req -> {
            List<JsonObject> ads = req.store().all("ads", a -> "1".equals(Store.str(a, "status")));
            ads.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(Store.str(a, "id"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : WalletRoutes.slice(req, ads)) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"id", "cover", "earnings", "total_money", "face", "ad_name"})
                    r.addProperty(f, Store.str(a, f));
                out.add(r);
            }
            return out;
        });
        // ResAdInfo: the ad with its live works counted; status "1" when the caller already endorses it.
        b.route("v2/spokesperson/adDetail", req -> {
            JsonObject a = ad(req, req.need("adid")), out = Store.copy(a);
            String uid = req.uid(), adid = Store.str(a, "id");
            out.addProperty("join_num", String.valueOf(live(req.store(), w -> adid.equals(Store.str(w, "adid"))).size()));
            out.addProperty("status", uid != null && !live(req.store(), w -> adid.equals(Store.str(w, "adid"))
                    && uid.equals(Store.str(w, "uid"))).isEmpty() ? "1" : "0");
            return out;
        });
        // List<ResRank>: the ad's live works, newest first / by income.
        b.route("v2/spokesperson/latest", req -> ranks(req, false));
        b.route("v2/spokesperson/rank", req -> ranks(req, true));
        // List<ResSpokesperson>: a user's live works, newest first.
        b.route("v2/spokesperson/myWorks", req -> {
            String m = req.param("master_uid", req.uid());
            List<JsonObject> works = live(req.store(), w -> Store.str(w, "uid").equals(m));
            works.sort(Comparator.comparing((JsonObject w) -> Long.parseLong(Store.str(w, "id"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject w : WalletRoutes.slice(req, works)) out.add(spokesperson(req, w));
            return out;
        });
        // ResSpokesperson of one work (offline works only for their author).
        b.route("v2/spokesperson/workDetail", req -> {
            JsonObject w = req.store().find("works", "id", req.need("work_id"));
            if (w == null || !("1".equals(Store.str(w, "status")) || Store.str(w, "uid").equals(req.uid())))
                throw new ApiError(404, "代言不存在或已下线");
            return spokesperson(req, w);
        });
        // ResWatchFinish {viewer_num, words, rmb, mmc}: mmc 0 and rmb "0.00" when nothing is credited.
        b.route("v2/spokesperson/finishWatch", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject w = work(req, req.need("work_id")), a = req.store().find("ads", "id", Store.str(w, "adid"));
            String id = Store.str(w, "id");
            boolean first = watched(req.store(), uid, id) == null, own = uid.equals(Store.str(w, "uid"));
            BigDecimal pay = pay(a);
            double mmc = 0;
            BigDecimal rmb = BigDecimal.ZERO;
            if (first && !own) {
                JsonObject v = new JsonObject();
                v.addProperty("uid", uid);
                v.addProperty("work_id", id);
                v.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm:ss"));
                req.store().add("watches", v);
                w.addProperty("viewer_num", String.valueOf((long) Store.num(w, "viewer_num") + 1));
                if (a != null && WalletRoutes.dec(a, "balance").compareTo(pay.add(pay)) >= 0) {
                    a.addProperty("balance", WalletRoutes.money(WalletRoutes.dec(a, "balance").subtract(pay).subtract(pay)));
                    rmb = pay;
                    mmc = Store.num(w, "mb_award");
                    WalletRoutes.income(req.store(), uid, "观看代言奖励", rmb, mmc);
                    w.addProperty("rmb", WalletRoutes.money(WalletRoutes.dec(w, "rmb").add(pay)));
                    WalletRoutes.income(req.store(), Store.str(w, "uid"), "代言收益", pay, 0);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("viewer_num", Store.str(w, "viewer_num"));
            out.addProperty("words", Store.str(w, "words"));
            out.addProperty("rmb", WalletRoutes.money(rmb));
            out.addProperty("mmc", mmc);
            return out;
        });
        // Takes a work offline; only its author may.
        b.route("v2/spokesperson/close", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject w = work(req, req.need("work_id"));
            if (!uid.equals(Store.str(w, "uid"))) throw new ApiError(403, "只能下线自己的代言");
            w.addProperty("status", "0");
            return null;
        });
        // ResWork {work_id}: a new live work of the caller for a running ad with money left.
        b.route("v2/spokesperson/start", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject a = ad(req, req.need("adid"));
            String adid = Store.str(a, "id"), base = req.backend.url();
            if (!"1".equals(Store.str(a, "status")) || WalletRoutes.dec(a, "balance").signum() <= 0)
                throw ApiError.bad("奖金被领光了");
            if (!live(req.store(), w -> adid.equals(Store.str(w, "adid")) && uid.equals(Store.str(w, "uid"))).isEmpty())
                throw ApiError.bad("已在代言中");
            String cover = req.need("cover"), video = req.need("video");
            JsonObject w = new JsonObject();
            w.addProperty("id", req.store().nextId("works"));
            w.addProperty("adid", adid);
            w.addProperty("uid", uid);
            w.addProperty("cover", cover.startsWith(base) ? cover.substring(base.length()) : cover);
            w.addProperty("video", video.startsWith(base) ? video.substring(base.length()) : video);
            w.addProperty("wh", req.param("wh", ""));
            w.addProperty("title", Store.str(a, "name"));
            w.addProperty("words", Store.str(a, "detail"));
            w.addProperty("rmb", "0.00");
            w.addProperty("mb_award", Store.str(a, "mb_award"));
            w.addProperty("viewer_num", "0");
            w.addProperty("status", "1");
            w.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("works", w);
            JsonObject out = new JsonObject();
            out.addProperty("work_id", Store.str(w, "id"));
            return out;
        });
        // The page a work shows under its video (show_link): the ad's brief.
        b.route("v2/spokesperson/page/", req -> {
            JsonObject a = req.store().find("ads", "id", req.path.substring(req.path.lastIndexOf('/') + 1));
            String body = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + Store.str(a, "name") + "</h3><p>"
                    + Store.str(a, "detail") + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    private static JsonArray ranks(Req req, boolean byIncome) throws ApiError {
        String adid = Store.str(ad(req, req.need("adid")), "id");
        List<JsonObject> works = live(req.store(), w -> adid.equals(Store.str(w, "adid")));
        works.sort(byIncome ? Comparator.comparing((JsonObject w) -> WalletRoutes.dec(w, "rmb")).reversed()
                : Comparator.comparing((JsonObject w) -> Long.parseLong(Store.str(w, "id"))).reversed());
        JsonArray out = new JsonArray();
        int rank = Math.max(0, req.num("start", 0));
        for (JsonObject w : WalletRoutes.slice(req, works)) {
            JsonObject u = req.store().user(Store.str(w, "uid")), r = new JsonObject();
            String[] wh = Store.str(w, "wh").split(",");
            r.addProperty("adid", adid);
            r.addProperty("cover", Store.str(w, "cover"));
            r.addProperty("nick", Store.str(u, "nick"));
            r.addProperty("face", Store.str(u, "face"));
            r.addProperty("rank_id", String.valueOf(++rank));
            r.addProperty("imgItemWidth", wh.length == 2 && wh[0].trim().matches("\\d+") ? Integer.parseInt(wh[0].trim()) : 0);
            r.addProperty("imgItemHeight", wh.length == 2 && wh[1].trim().matches("\\d+") ? Integer.parseInt(wh[1].trim()) : 0);
            r.addProperty("work_id", Store.str(w, "id"));
            r.addProperty("rmb", Store.str(w, "rmb"));
            out.add(r);
        }
        return out;
    }

    private static JsonObject spokesperson(Req req, JsonObject w) {
        JsonObject a = req.store().find("ads", "id", Store.str(w, "adid")), u = req.store().user(Store.str(w, "uid"));
        String viewer = req.uid();
        boolean watched = viewer != null && watched(req.store(), viewer, Store.str(w, "id")) != null;
        boolean rewardable = a != null && !Store.str(w, "uid").equals(viewer)
                && WalletRoutes.dec(a, "balance").compareTo(pay(a).add(pay(a))) >= 0;
        JsonObject r = new JsonObject();
        for (String f : new String[]{"uid", "id", "rmb", "cover", "mb_award", "viewer_num", "time", "title", "video", "status", "adid", "words"})
            r.addProperty(f, Store.str(w, f));
        r.addProperty("brand_name", Store.str(a, "name"));
        r.addProperty("brand_face", Store.str(a, "face"));
        r.addProperty("nick", Store.str(u, "nick"));
        r.addProperty("face", Store.str(u, "face"));
        r.addProperty("bg_cover", Store.str(a, "bg_cover_2"));
        r.addProperty("show_link", req.backend.url() + "v2/spokesperson/page/" + Store.str(w, "adid"));
        r.addProperty("watched", watched ? 1 : 0);
        r.addProperty("is_blue", watched || rewardable ? 1 : 0);
        return r;
    }

    private static BigDecimal pay(JsonObject ad) {
        String p = Store.str(ad, "watch_rmb");
        return new BigDecimal(p.isEmpty() ? WATCH_RMB : p);
    }

    private static JsonObject watched(Store s, String uid, String workId) {
        for (JsonObject v : s.all("watches", null))
            if (uid.equals(Store.str(v, "uid")) && workId.equals(Store.str(v, "work_id"))) return v;
        return null;
    }

    private static List<JsonObject> live(Store s, java.util.function.Predicate<JsonObject> filter) {
        return s.all("works", w -> "1".equals(Store.str(w, "status")) && filter.test(w));
    }

    private static JsonObject ad(Req req, String id) throws ApiError {
        JsonObject a = req.store().find("ads", "id", id);
        if (a == null) throw new ApiError(404, "广告不存在");
        return a;
    }

    private static JsonObject work(Req req, String id) throws ApiError {
        JsonObject w = req.store().find("works", "id", id);
        if (w == null || !"1".equals(Store.str(w, "status"))) throw new ApiError(404, "代言不存在或已下线");
        return w;
    }
}
