// Stand-in for the app's server: Balance.*, Integrate.* and Distribution.* services (wallet, payout
// accounts, fund and points records, referral). The cash balance is the user's cashBalance; every
// movement of it goes through charge, which records it in fundRecords.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.ApiServer.fail;
import static server.ApiServer.find;
import static server.ApiServer.ok;

public class WalletServices {
    interface UserService {
        JsonObject handle(Req r, JsonObject user) throws Exception;
    }

    static void register(ApiServer s) {
        add(s, "Balance.getBalance", (r, u) -> {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"cashBalance", "integrateTotal", "integrateOld"}) info.add(k, u.get(k));
            return ok("info", info);
        });
        add(s, "Balance.applyWithdraw", (r, u) -> {
            String min = s.data.getAsJsonObject("config").getAsJsonObject("list").get("user_withdraw_min_money").getAsString();
            double amount;
            try {
                amount = Double.parseDouble(r.get("amount"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的提现金额");
            }
            if (r.get("toAccount").isEmpty()) return fail("请选择提现账户");
            if (amount < Double.parseDouble(min)) return fail("单次提现不能少于" + min + "元");
            if (!charge(s, u, -amount, "提现")) return fail("余额不足");
            record(s, "withdrawals", u, "amount", money(amount), "status", "审核中", "note", r.get("bankName") + " " + r.get("toAccount"),
                    "nickname", u.get("nickname").getAsString(), "photo", u.get("photo").getAsString());
            return ok("message", "提现申请已提交");
        });
        add(s, "Balance.getWithdrawHistory", (r, u) -> ok("list", list(s, "withdrawals", "userId", id(u), e -> true)));
        add(s, "Balance.bankCardList", (r, u) -> ok("list", list(s, "bankCards", "userId", id(u), e -> true)));
        add(s, "Balance.addBankCard", (r, u) -> {
            if (r.get("cardNum").isEmpty() || r.get("realName").isEmpty()) return fail("请填写账号和真实姓名");
            String ctype = r.get("ctype");
            record(s, "bankCards", u, "id", "" + ApiServer.nextId(s.arr("bankCards"), "id"), "ctype", ctype, "cardNum", r.get("cardNum"),
                    "bankName", ctype.equals("1") ? "微信" : ctype.equals("2") ? "支付宝" : r.get("bankName"),
                    "realName", r.get("realName"), "id_number", r.get("idNum"));
            return ok("message", "添加成功");
        });
        add(s, "Balance.deleteBankCard", (r, u) -> {
            JsonObject card = find(s.arr("bankCards"), "id", r.get("cardId"));
            if (card == null || !card.get("userId").equals(u.get("userId"))) return fail("账户不存在");
            s.arr("bankCards").remove(card);
            return ok("message", "已删除");
        });
        add(s, "Balance.getBalanceAndRecords", (r, u) -> ok("info", paged(r, list(s, "fundRecords", "userId", id(u), e -> true))));
        add(s, "Integrate.getIntegrateRecord", (r, u) -> ok("list", paged(r, list(s, "integrateRecords", "userId", id(u), e -> true))));
        // The latest withdrawals of everyone.
        s.add("Distribution.getDistributionInfo", r -> {
            JsonObject info = new JsonObject();
            info.add("recentList", r.page(list(s, "withdrawals", null, null, e -> true)));
            return ok("info", info);
        });
        // Every distributor with the sum of his commissions that were not cancelled, highest first.
        s.add("Distribution.getDistributionTopList", r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : s.arr("distributors")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement c : list(s, "commissions", "userId", id(d), x -> !x.get("state").getAsString().equals("2")))
                    sum = sum.add(c.getAsJsonObject().get("amount").getAsBigDecimal());
                d.addProperty("totalAmount", sum.setScale(2).toPlainString());
                top.add(d);
            }
            top.sort((a, b) -> b.get("totalAmount").getAsBigDecimal().compareTo(a.get("totalAmount").getAsBigDecimal()));
            JsonArray all = new JsonArray();
            top.forEach(all::add);
            return ok("info", paged(r, all));
        });
        add(s, "Distribution.myInviteList", (r, u) -> ok("info", paged(r, list(s, "distributors", "inviterId", id(u), d -> within(r, d.get("regDateTime"))))));
        // state 0: every state.
        add(s, "Distribution.getDistributionLogList", (r, u) -> ok("info", paged(r, list(s, "commissions", "userId", id(u),
                c -> within(r, c.get("time")) && (r.num("state", 0) == 0 || c.get("state").getAsString().equals(r.get("state")))))));
    }

    /**
     * Moves the user's cashBalance by amount (negative: money going out) and records it under note
     * (e.g. 充值, 支付, 提现) in fundRecords. Returns false, changing nothing, if the balance would go
     * below 0.
     */
    public static boolean charge(ApiServer s, JsonObject user, double amount, String note) {
        BigDecimal balance = new BigDecimal(user.get("cashBalance").getAsString()).add(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.HALF_UP);
        if (balance.signum() < 0) return false;
        user.addProperty("cashBalance", balance.toPlainString());
        record(s, "fundRecords", user, "note", note, "amount", money(amount));
        return true;
    }

    /** Registers a service that needs the signed-in user. */
    private static void add(ApiServer s, String name, UserService service) {
        s.add(name, r -> r.user() == null ? fail("请先登录") : service.handle(r, r.user()));
    }

    private static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Adds to the array key an object of the user's, stamped now, with the given field/value pairs. */
    private static void record(ApiServer s, String key, JsonObject user, String... kv) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("userId"));
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        s.arr(key).add(o);
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The objects of the array key whose field is value (any, if field is null) and that pass p, newest (last) first. */
    private static JsonArray list(ApiServer s, String key, String field, String value, Predicate<JsonObject> p) {
        JsonArray a = s.arr(key), out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject o = a.get(i).getAsJsonObject();
            if ((field == null || o.get(field).getAsString().equals(value)) && p.test(o)) out.add(o);
        }
        return out;
    }

    private static JsonObject paged(Req r, JsonArray all) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", r.page(all));
        return o;
    }

    /** Whether the date of time (yyyy-MM-dd ...) lies between the startTime and endTime sent, each optional. */
    private static boolean within(Req r, JsonElement time) {
        String day = time.getAsString().substring(0, 10);
        return (r.get("startTime").isEmpty() || day.compareTo(r.get("startTime")) >= 0) && (r.get("endTime").isEmpty() || day.compareTo(r.get("endTime")) <= 0);
    }
}
