// Stand-in for the app's server: the mine tab (Index.myIndex), daily check-in, monthly performance,
// reviews of my repair orders, member levels, coupons, news, banners by position, store applications.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static server.ApiServer.*;

class MineServices {
    static void register(ApiServer s) {
        s.user("Index.myIndex", (r, u) -> {
            String id = r.get("userId");
            JsonObject info = s.data.getAsJsonObject("mineMenus").deepCopy();
            for (String m : info.keySet())
                for (JsonElement e : info.getAsJsonArray(m))
                    if (e.getAsJsonObject().has("linkUrl")) e.getAsJsonObject().addProperty("linkUrl", s.url() + str(e, "linkUrl"));
            List<JsonObject> month = done(s, id, YearMonth.now().toString());
            info.addProperty("orderCounts", String.valueOf(all(s.arr("repairOrders"), "mechanicId", id).size()));
            info.addProperty("orderComments", String.valueOf(all(s.arr("repairComments"), "mechanicId", id).size()));
            JsonArray figs = new JsonArray();
            figs.add(obj("type", "4", "name", "评分", "value", str(u, "mechanicScore")));
            figs.add(obj("type", "2", "name", "本月订单", "value", String.valueOf(month.size())));
            figs.add(obj("type", "2", "name", "本月收入", "value", income(month)));
            figs.add(obj("type", "2", "name", "累计收入", "value", income(done(s, id, ""))));
            info.add("info", figs);
            return ok("info", info);
        });
        s.user("User.getSignListByMonth", (r, u) -> {
            String id = r.get("userId"), ym = YearMonth.of(r.num("year", 0), r.num("month", 0)).toString();
            JsonObject rule = s.data.getAsJsonObject("signRule");
            JsonArray days = new JsonArray(), rewards = new JsonArray();
            for (JsonElement o : r.mine("signs")) if (str(o, "signDate").startsWith(ym)) days.add(o);
            for (JsonElement o : all(r.mine("integrateRecords"), "note", "连续签到奖励"))
                if (str(o, "createTime").startsWith(ym)) rewards.add(obj("createDate", str(o, "createTime").substring(0, 10)));
            return ok("list", obj("havedSignDay", "已连续签到" + streak(s, id) + "天", "signMsg", str(rule, "msg"), "signDate", LocalDate.now().toString(),
                    "signIcon", str(rule, "icon"), "todayHaveSign", signed(s, id, LocalDate.now()) ? "1" : "0", "singList", days, "accountList", rewards));
        });
        // One sign a day: points each day, a bonus on every 7th day in a row.
        s.user("User.signJsDate", (r, u) -> {
            JsonObject rule = s.data.getAsJsonObject("signRule");
            String id = r.get("userId");
            if (signed(s, id, LocalDate.now())) return fail("今天已经签到过了");
            s.arr("signs").add(obj("userId", id, "signDate", LocalDate.now().toString()));
            u.addProperty("userSign", "1");
            int points = rule.get("points").getAsInt(), bonus = streak(s, id) % 7 == 0 ? rule.get("bonus").getAsInt() : 0;
            credit(s, u, "签到奖励", points);
            if (bonus > 0) credit(s, u, "连续签到奖励", bonus);
            return ok("message", "签到成功，获得" + (points + bonus) + "积分");
        });
        // The month's finished orders by service day, newest first; total counts the rows shown (days and orders).
        s.user("Mechanic.repairListTJ", (r, u) -> {
            String[] ym = r.get("date").split("-");
            List<JsonObject> orders = done(s, r.get("userId"), YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1])).toString());
            TreeMap<String, JsonArray> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject o : orders)
                byDay.computeIfAbsent(str(o, "repair_time").substring(0, 10), d -> new JsonArray())
                        .add(obj("id", o.get("id"), "name", o.get("productName"), "fee", income(List.of(o)), "address", o.get("address")));
            JsonArray days = new JsonArray();
            byDay.forEach((d, l) -> days.add(obj("time", d, "orderCounts", l.size(), "orderList", l)));
            int comments = 0;
            for (JsonObject o : orders) if (find(s.arr("repairComments"), "orderId", str(o, "id")) != null) comments++;
            JsonObject info = r.paged(days);
            info.addProperty("total", days.size() + orders.size());
            info.add("info", obj("orderCounts", String.valueOf(orders.size()), "orderMoney", income(orders), "orderComments", String.valueOf(comments)));
            return ok("info", info);
        });
        s.user("OrderRepair.getCommentList", (r, u) -> {
            JsonArray all = all(s.arr("repairComments"), "mechanicId", r.get("userId")).deepCopy();
            for (JsonElement c : all) c.getAsJsonObject().addProperty("repairBy", str(u, "nickname"));
            return ok("info", r.paged(all));
        });
        s.user("OrderRepair.commentDel", (r, u) -> {
            JsonObject c = find(s.arr("repairComments"), "orderId", r.get("orderId"), "mechanicId", r.get("userId"));
            if (c == null) return fail("评价不存在");
            s.arr("repairComments").remove(c);
            return ok();
        });
        s.add("Farm.getUserGroupList", r -> ok("list", s.arr("userGroups")));
        // ctype 1: usable, 2: used, 3: expired.
        s.user("Coupon.myCoupon", (r, u) -> {
            JsonArray all = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonElement q : r.mine("coupons")) {
                boolean used = str(q, "used").equals("1"), expired = str(q, "endTime").compareTo(today) < 0;
                if ((used ? 2 : expired ? 3 : 1) == r.num("ctype", 1)) all.add(q);
            }
            return ok("info", r.paged(all));
        });
        s.add("App.getNewsList", r -> ok("list", r.paged(HomeServices.linked(s, "news", "detailUrl", Integer.MAX_VALUE))));
        s.add("App.getIndexAd", r -> ok("list", all(s.arr("indexAds"), "positionId", r.get("positionId"))));
        s.user("FarmApply.apply", (r, u) -> {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"userId", "farmName", "farmProject", "name", "tel"}) {
                if (r.get(k).isEmpty()) return fail("请填写完整");
                a.addProperty(k, r.get(k));
            }
            a.addProperty("status", 0);
            s.arr("farmApplies").add(a);
            return ok();
        });
    }

    /** The technician's finished orders (8 finished, 10 reviewed) whose service day begins with month ("" = all). */
    static List<JsonObject> done(ApiServer s, String id, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement o : all(s.arr("repairOrders"), "mechanicId", id))
            if ((str(o, "status").equals("8") || str(o, "status").equals("10")) && str(o, "repair_time").startsWith(month)) out.add(o.getAsJsonObject());
        return out;
    }

    /** What the orders came to: paid plus still to pay. */
    static String income(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) sum += Double.parseDouble(str(o, "total_fee")) + Double.parseDouble(str(o, "order_amount"));
        return money(sum);
    }

    static boolean signed(ApiServer s, String id, LocalDate day) {
        return find(s.arr("signs"), "userId", id, "signDate", day.toString()) != null;
    }

    /** Days signed in a row up to today (or up to yesterday, before today's sign). */
    static int streak(ApiServer s, String id) {
        LocalDate d = LocalDate.now();
        if (!signed(s, id, d)) d = d.minusDays(1);
        int n = 0;
        for (; signed(s, id, d); d = d.minusDays(1)) n++;
        return n;
    }

    /** Adds points to the user's total and records them. */
    static void credit(ApiServer s, JsonObject u, String note, int points) {
        u.addProperty("integrateTotal", String.valueOf(u.get("integrateTotal").getAsInt() + points));
        s.arr("integrateRecords").add(obj("userId", u.get("userId"), "note", note, "integrateAmount", String.valueOf(points), "createTime", now()));
    }
}
