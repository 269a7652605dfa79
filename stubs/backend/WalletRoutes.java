package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Wallet and MB: wallet index, Alipay binding, withdraw fee and cash, income and withdrawal records,
 * locked records, MB history and exchanges, MMC credit and bills.
 * State: "wallets" {uid, plat_rmb, locked_rmb, total_mb, total_rmb, soon_expire_num, soon_expire_rmb,
 * min_cash_amount, alipay_account, alipay_name} (made on first use), "withdrawals", "wallet_in" (RMB income),
 * "mb_history" / "mb_exchange" (MB movements, signed "mb"), "lock_logs", "bills" (MMC credit bills).
 * Read rewards are the "reads" of tp cash that NoteRoutes keeps (READ_MMC each, never on one's own note).
 * Helper for other areas: {@link #income} credits a user's wallet (RMB) and MB with a record of each.
 * Withdraw rule: at least min_cash_amount; the fee (1%, at least 0.10) is charged on top of the amount,
 * which is paid out whole; the amount plus the fee must not exceed the balance.
 */
class WalletRoutes {
    static final BigDecimal FEE_RATE = new BigDecimal("0.01"), MIN_FEE = new BigDecimal("0.10");

    static void register(Backend b) {
        // ResWallet.
        b.route("v2/wallet/index", req -> {
            JsonObject w = Store.copy(wallet(req.store(), Store.str(req.needUser(), "uid")));
            w.remove("alipay_account");
            w.remove("alipay_name");
            return w;
        });
        // ResAlipayAmount {alipay_account, alipay_name} ("" when none is bound).
        b.route("v2/wallet/get/alipay", req -> {
            JsonObject w = wallet(req.store(), Store.str(req.needUser(), "uid"));
            JsonObject out = new JsonObject();
            out.addProperty("alipay_account", Store.str(w, "alipay_account"));
            out.addProperty("alipay_name", Store.str(w, "alipay_name"));
            return out;
        });
        b.route("v2/wallet/set/alipay", req -> {
            JsonObject w = wallet(req.store(), Store.str(req.needUser(), "uid"));
            String account = req.need("alipay_account").trim(), name = req.need("alipay_name").trim();
            if (account.isEmpty() || name.isEmpty()) throw ApiError.bad("请填写支付宝账号和姓名");
            w.addProperty("alipay_account", account);
            w.addProperty("alipay_name", name);
            return "ok";
        });
        // ResGetfee {amount, cash (paid out), fee}.
        b.route("v2/wallet/getfee", req -> {
            req.needUser();
            BigDecimal amount = amount(req);
            JsonObject out = new JsonObject();
            out.addProperty("amount", money(amount));
            out.addProperty("cash", money(amount));
            out.addProperty("fee", money(fee(amount)));
            return out;
        });
        // ResBalance {balance}: the withdrawal is recorded under review and the balance lowered at once.
        b.route("v2/wallet/cash", req -> {
            JsonObject user = req.needUser();
            String uid = Store.str(user, "uid");
            JsonObject w = wallet(req.store(), uid);
            BigDecimal amount = amount(req), fee = fee(amount), balance = dec(w, "plat_rmb");
            if (Store.str(w, "alipay_account").isEmpty()) throw ApiError.bad("请先绑定支付宝");
            if (amount.compareTo(dec(w, "min_cash_amount")) < 0)
                throw ApiError.bad("提现金额不能低于" + money(dec(w, "min_cash_amount")) + "元");
            if (amount.add(fee).compareTo(balance) > 0) throw ApiError.bad("余额不足（含服务费" + money(fee) + "元）");
            setBalance(req.store(), w, balance.subtract(amount).subtract(fee));
            JsonObject row = new JsonObject();
            row.addProperty("id", req.store().nextId("withdrawals"));
            row.addProperty("uid", uid);
            row.addProperty("alipay_account", Store.str(w, "alipay_account"));
            row.addProperty("amount", money(amount));
            row.addProperty("fee", money(fee));
            row.addProperty("pay_amount", money(amount));
            row.addProperty("ctime", FollowRoutes.now("yyyy-MM-dd HH:mm:ss"));
            row.addProperty("status", "3");
            row.addProperty("errmsg", "");
            req.store().add("withdrawals", row);
            JsonObject out = new JsonObject();
            out.addProperty("balance", money(dec(w, "plat_rmb")));
            return out;
        });
        // List<ResWalletFlow>: the user's withdrawals, newest first.
        b.route("v2/wallet/translog", req -> {
            String uid = Store.str(req.needUser(), "uid");
            return page(req, newest(req.store().all("withdrawals", r -> uid.equals(Store.str(r, "uid"))), "ctime"));
        });
        // List<ResWalletIn> {action, time, mb}: RMB income and MB rewards (read rewards included), newest first.
        b.route("v2/wallet/inlogs", req -> {
            String uid = Store.str(req.needUser(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : req.store().all("wallet_in", r -> uid.equals(Store.str(r, "uid"))))
                rows.add(row(Store.str(r, "action"), Store.str(r, "time"), "+¥" + Store.str(r, "rmb")));
            for (JsonObject r : mbRows(req.store(), uid, true))
                rows.add(row(Store.str(r, "action"), Store.str(r, "time"), Store.str(r, "mb") + "MB"));
            return page(req, newest(rows, "time"));
        });
        // List<ResMyBill>: locked records.
        b.route("v2/wallet/lockhistory", req -> {
            String uid = Store.str(req.needUser(), "uid");
            return page(req, newest(req.store().all("lock_logs", r -> uid.equals(Store.str(r, "uid"))), "time"));
        });
        // List<ResAssets> {action, time, mb}: MB received (rewards) / MB spent (exchanges), newest first.
        b.route("v2/msg/mbHistory", req -> page(req, newest(mbRows(req.store(), Store.str(req.needUser(), "uid"), true), "time")));
        b.route("v2/msg/mbExchange", req -> page(req, newest(mbRows(req.store(), Store.str(req.needUser(), "uid"), false), "time")));
        // ResMyMMC: expiry from the wallet, pending MMC = unpaid credit bills.
        b.route("v2/my/mmc", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject w = wallet(req.store(), uid), out = new JsonObject();
            double wait = 0;
            for (JsonObject bill : req.store().all("bills", x -> uid.equals(Store.str(x, "uid")) && Store.num(x, "status") == 0))
                wait += Store.num(bill, "mmc");
            out.addProperty("soon_expire_num", Store.str(w, "soon_expire_num"));
            out.addProperty("soon_expire_rmb", Store.str(w, "soon_expire_rmb"));
            out.addProperty("wait_num", "0");
            out.addProperty("wait_rmb", "0.00");
            out.addProperty("wait_mmc", wait);
            out.addProperty("wallet_account", "lhx" + uid);
            return out;
        });
        // List<ResMyBill>: MMC credit bills, newest first.
        b.route("v2/mmc/bill", req -> {
            String uid = Store.str(req.needUser(), "uid");
            return page(req, newest(req.store().all("bills", x -> uid.equals(Store.str(x, "uid"))), "time"));
        });
        // Repays bill_num MMC of credit from the user's MB: the oldest unpaid bills are marked paid.
        b.route("v2/mmc/returnCredit", req -> {
            JsonObject user = req.needUser();
            String uid = Store.str(user, "uid");
            double n;
            try {
                n = Double.parseDouble(req.need("bill_num"));
            } catch (NumberFormatException e) {
                throw ApiError.bad("还款数量有误");
            }
            if (n <= 0 || n > Store.num(user, "mb")) throw ApiError.bad("MB不足");
            user.addProperty("mb", String.valueOf((long) (Store.num(user, "mb") - n)));
            user.addProperty("credit_mb", String.valueOf((long) Math.max(0, Store.num(user, "credit_mb") - n)));
            mb(req.store(), uid, "mb_exchange", "信用还款", -n);
            List<JsonObject> bills = req.store().all("bills", x -> uid.equals(Store.str(x, "uid")) && Store.num(x, "status") == 0);
            bills.sort(Comparator.comparing(x -> Store.str(x, "time")));
            for (JsonObject bill : bills) {
                if (n < Store.num(bill, "mmc")) break;
                n -= Store.num(bill, "mmc");
                bill.addProperty("status", 1);
            }
            return null;
        });
    }

    /** The user's wallet, made (balance from the user's rmb) when the user has none yet. */
    static JsonObject wallet(Store s, String uid) {
        JsonObject w = s.find("wallets", "uid", uid);
        if (w == null) {
            JsonObject u = s.user(uid);
            w = new JsonObject();
            w.addProperty("uid", uid);
            w.addProperty("plat_rmb", Store.num(u, "rmb"));
            w.addProperty("locked_rmb", "0.00");
            w.addProperty("total_mb", Store.str(u, "mb"));
            w.addProperty("total_rmb", money(BigDecimal.valueOf(Store.num(u, "rmb"))));
            w.addProperty("soon_expire_num", 0);
            w.addProperty("soon_expire_rmb", "0.00");
            w.addProperty("min_cash_amount", 10.0);
            w.addProperty("alipay_account", "");
            w.addProperty("alipay_name", "");
            s.add("wallets", w);
        }
        return w;
    }

    /** Credits a user rmb yuan to the wallet and mb MB, each with a record under action (0 = none). */
    static void income(Store s, String uid, String action, BigDecimal rmb, double mb) {
        JsonObject w = wallet(s, uid), u = s.user(uid);
        if (rmb.signum() > 0) {
            setBalance(s, w, dec(w, "plat_rmb").add(rmb));
            w.addProperty("total_rmb", money(dec(w, "total_rmb").add(rmb)));
            JsonObject r = new JsonObject();
            r.addProperty("uid", uid);
            r.addProperty("action", action);
            r.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm:ss"));
            r.addProperty("rmb", money(rmb));
            s.add("wallet_in", r);
        }
        if (mb > 0 && u != null) {
            u.addProperty("mb", String.valueOf((long) (Store.num(u, "mb") + mb)));
            w.addProperty("total_mb", String.valueOf((long) (Store.num(w, "total_mb") + mb)));
            mb(s, uid, "mb_history", action, mb);
        }
    }

    private static void mb(Store s, String uid, String list, String action, double mb) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("action", action);
        r.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("mb", (mb > 0 ? "+" : "") + (long) mb);
        s.add(list, r);
    }

    /** MB rows of a user: received (mb_history and read rewards) or spent (mb_exchange). */
    private static List<JsonObject> mbRows(Store s, String uid, boolean received) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.all(received ? "mb_history" : "mb_exchange", r -> uid.equals(Store.str(r, "uid"))))
            rows.add(row(Store.str(r, "action"), Store.str(r, "time"), Store.str(r, "mb")));
        if (received)
            for (JsonObject r : s.all("reads", r -> uid.equals(Store.str(r, "uid")) && "cash".equals(Store.str(r, "tp")))) {
                JsonObject note = s.find("notes", "id", Store.str(r, "note_id"));
                if (note != null && !uid.equals(Store.str(note, "uid")))
                    rows.add(row("阅读奖励", Store.str(r, "time"), "+" + NoteRoutes.READ_MMC));
            }
        return rows;
    }

    private static JsonObject row(String action, String time, String mb) {
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.addProperty("time", time);
        r.addProperty("mb", mb);
        return r;
    }

    /** The wallet balance; the user's rmb follows it. */
    static void setBalance(Store s, JsonObject w, BigDecimal balance) {
        w.addProperty("plat_rmb", balance.setScale(2, RoundingMode.HALF_UP).doubleValue());
        JsonObject u = s.user(Store.str(w, "uid"));
        if (u != null) u.addProperty("rmb", money(balance));
    }

    private static BigDecimal amount(Req req) throws ApiError {
        try {
            BigDecimal a = new BigDecimal(req.need("amount").trim());
            if (a.signum() <= 0 || a.scale() > 2) throw ApiError.bad("提现金额有误");
            return a;
        } catch (NumberFormatException e) {
            throw ApiError.bad("提现金额有误");
        }
    }

    static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP).max(MIN_FEE);
    }

    static BigDecimal dec(JsonObject o, String field) {
        try {
            return new BigDecimal(Store.str(o, field).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Sorted by the time field, newest first (times are "yyyy-MM-dd HH:mm[:ss]" strings). */
    static List<JsonObject> newest(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, field)).reversed());
        return rows;
    }

    /** The start/num page of a list, as copies. */
    static JsonArray page(Req req, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : slice(req, rows)) out.add(Store.copy(r));
        return out;
    }

    /** The start/num part of a list. */
    static <T> List<T> slice(Req req, List<T> rows) {
        int start = Math.min(rows.size(), Math.max(0, req.num("start", 0)));
        return rows.subList(start, Math.min(rows.size(), start + Math.max(0, req.num("num", 10))));
    }
}
