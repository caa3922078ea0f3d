// Stand-in for the app's server: Balance.*, Integrate.* and Distribution.* services (wallet, payout
// accounts, fund and points records, referral). The cash balance is the user's cashBalance; every
// movement of it goes through charge, which records it in fundRecords.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.ApiServer.*;

public class WalletServices {
    static void register(ApiServer s) {
        s.user("Balance.getBalance", (r, u) -> ok("info", obj("cashBalance", u.get("cashBalance"), "integrateTotal", u.get("integrateTotal"), "integrateOld", u.get("integrateOld"))));
        s.user("Balance.applyWithdraw", (r, u) -> {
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
        s.user("Balance.getWithdrawHistory", (r, u) -> ok("list", list(r.mine("withdrawals"), e -> true)));
        s.user("Balance.bankCardList", (r, u) -> ok("list", list(r.mine("bankCards"), e -> true)));
        s.user("Balance.addBankCard", (r, u) -> {
            if (r.get("cardNum").isEmpty() || r.get("realName").isEmpty()) return fail("请填写账号和真实姓名");
            String ctype = r.get("ctype");
            record(s, "bankCards", u, "id", "" + nextId(s.arr("bankCards"), "id"), "ctype", ctype, "cardNum", r.get("cardNum"),
                    "bankName", ctype.equals("1") ? "微信" : ctype.equals("2") ? "支付宝" : r.get("bankName"),
                    "realName", r.get("realName"), "id_number", r.get("idNum"));
            return ok("message", "添加成功");
        });
        s.user("Balance.deleteBankCard", (r, u) -> {
            JsonObject card = find(r.mine("bankCards"), "id", r.get("cardId"));
            if (card == null) return fail("账户不存在");
            s.arr("bankCards").remove(card);
            return ok("message", "已删除");
        });
        s.user("Balance.getBalanceAndRecords", (r, u) -> ok("info", r.paged(list(r.mine("fundRecords"), e -> true))));
        s.user("Integrate.getIntegrateRecord", (r, u) -> ok("list", r.paged(list(r.mine("integrateRecords"), e -> true))));
        // The latest withdrawals of everyone.
        s.add("Distribution.getDistributionInfo", r -> ok("info", obj("recentList", r.page(list(s.arr("withdrawals"), e -> true)))));
        // Every distributor with the sum of his commissions that were not cancelled, highest first.
        s.add("Distribution.getDistributionTopList", r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : s.arr("distributors")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement c : list(all(s.arr("commissions"), "userId", str(d, "userId")), x -> !x.get("state").getAsString().equals("2")))
                    sum = sum.add(c.getAsJsonObject().get("amount").getAsBigDecimal());
                d.addProperty("totalAmount", sum.setScale(2).toPlainString());
                top.add(d);
            }
            top.sort((a, b) -> b.get("totalAmount").getAsBigDecimal().compareTo(a.get("totalAmount").getAsBigDecimal()));
            JsonArray all = new JsonArray();
            top.forEach(all::add);
            return ok("info", r.paged(all));
        });
        s.user("Distribution.myInviteList", (r, u) -> ok("info", r.paged(list(all(s.arr("distributors"), "inviterId", r.get("userId")), d -> within(r, d.get("regDateTime"))))));
        // state 0: every state.
        s.user("Distribution.getDistributionLogList", (r, u) -> ok("info", r.paged(list(r.mine("commissions"),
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

    /** Adds to the array key an object of the user's, stamped now, with the given field/value pairs. */
    private static void record(ApiServer s, String key, JsonObject user, String... kv) {
        JsonObject o = obj((Object[]) kv);
        o.add("userId", user.get("userId"));
        o.addProperty("time", now());
        s.arr(key).add(o);
    }

    /** The objects of a that pass p, newest (last) first. */
    private static JsonArray list(JsonArray a, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) out.add(a.get(i));
        return out;
    }

    /** Whether the date of time (yyyy-MM-dd ...) lies between the startTime and endTime sent, each optional. */
    private static boolean within(Req r, JsonElement time) {
        String day = time.getAsString().substring(0, 10);
        return (r.get("startTime").isEmpty() || day.compareTo(r.get("startTime")) >= 0) && (r.get("endTime").isEmpty() || day.compareTo(r.get("endTime")) <= 0);
    }
}
