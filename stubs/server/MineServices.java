// Stand-in for the app's server: the mine tab (Index.myIndex), daily check-in, monthly performance,
// reviews of my repair orders, member levels, coupons, news, banners by position, store applications.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static server.ApiServer.fail;
import static server.ApiServer.find;
import static server.ApiServer.ok;
import static server.MallServices.str;

class MineServices {
    static void register(ApiServer s) {
        s.add("Index.myIndex", r -> {
            String id = r.get("userId");
            JsonObject info = s.data.getAsJsonObject("mineMenus").deepCopy();
            for (String m : info.keySet())
                for (JsonElement e : info.getAsJsonArray(m))
                    if (e.getAsJsonObject().has("linkUrl")) e.getAsJsonObject().addProperty("linkUrl", s.url() + str(e, "linkUrl"));
            List<JsonObject> month = done(s, id, YearMonth.now().toString());
            info.addProperty("orderCounts", String.valueOf(mine(s.arr("repairOrders"), "mechanicId", id).size()));
            info.addProperty("orderComments", String.valueOf(mine(s.arr("repairComments"), "mechanicId", id).size()));
            JsonArray figs = new JsonArray();
            figs.add(fig("4", "评分", str(r.user(), "mechanicScore")));
            figs.add(fig("2", "本月订单", String.valueOf(month.size())));
            figs.add(fig("2", "本月收入", money(month)));
            figs.add(fig("2", "累计收入", money(done(s, id, ""))));
            info.add("info", figs);
            return ok("info", info);
        });
        s.add("User.getSignListByMonth", r -> {
            String id = r.get("userId"), ym = YearMonth.of(r.num("year", 0), r.num("month", 0)).toString();
            JsonObject rule = s.data.getAsJsonObject("signRule"), list = new JsonObject();
            JsonArray days = new JsonArray(), rewards = new JsonArray();
            for (JsonObject o : mine(s.arr("signs"), "userId", id))
                if (str(o, "signDate").startsWith(ym)) days.add(o);
            for (JsonObject o : mine(s.arr("integrateRecords"), "userId", id))
                if (str(o, "note").equals("连续签到奖励") && str(o, "createTime").startsWith(ym)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("createDate", str(o, "createTime").substring(0, 10));
                    rewards.add(d);
                }
            list.addProperty("havedSignDay", "已连续签到" + streak(s, id) + "天");
            list.addProperty("signMsg", str(rule, "msg"));
            list.addProperty("signDate", LocalDate.now().toString());
            list.addProperty("signIcon", str(rule, "icon"));
            list.addProperty("todayHaveSign", signed(s, id, LocalDate.now()) ? "1" : "0");
            list.add("singList", days);
            list.add("accountList", rewards);
            return ok("list", list);
        });
        // One sign a day: points each day, a bonus on every 7th day in a row.
        s.add("User.signJsDate", r -> {
            JsonObject u = r.user(), rule = s.data.getAsJsonObject("signRule"), sign = new JsonObject();
            String id = r.get("userId");
            if (signed(s, id, LocalDate.now())) return fail("今天已经签到过了");
            sign.addProperty("userId", id);
            sign.addProperty("signDate", LocalDate.now().toString());
            s.arr("signs").add(sign);
            u.addProperty("userSign", "1");
            int points = rule.get("points").getAsInt(), bonus = streak(s, id) % 7 == 0 ? rule.get("bonus").getAsInt() : 0;
            credit(s, u, "签到奖励", points);
            if (bonus > 0) credit(s, u, "连续签到奖励", bonus);
            JsonObject reply = ok();
            reply.addProperty("message", "签到成功，获得" + (points + bonus) + "积分");
            return reply;
        });
        // The month's finished orders by service day, newest first; total counts the rows shown (days and orders).
        s.add("Mechanic.repairListTJ", r -> {
            String[] ym = r.get("date").split("-");
            List<JsonObject> orders = done(s, r.get("userId"), YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1])).toString());
            TreeMap<String, JsonArray> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject o : orders) {
                JsonObject row = new JsonObject();
                row.add("id", o.get("id"));
                row.add("name", o.get("productName"));
                row.addProperty("fee", money(List.of(o)));
                row.add("address", o.get("address"));
                byDay.computeIfAbsent(str(o, "repair_time").substring(0, 10), d -> new JsonArray()).add(row);
            }
            JsonArray days = new JsonArray();
            byDay.forEach((d, l) -> {
                JsonObject day = new JsonObject();
                day.addProperty("time", d);
                day.addProperty("orderCounts", l.size());
                day.add("orderList", l);
                days.add(day);
            });
            int comments = 0;
            for (JsonObject o : orders) if (find(s.arr("repairComments"), "orderId", str(o, "id")) != null) comments++;
            JsonObject info = new JsonObject(), sum = new JsonObject();
            sum.addProperty("orderCounts", String.valueOf(orders.size()));
            sum.addProperty("orderMoney", money(orders));
            sum.addProperty("orderComments", String.valueOf(comments));
            info.addProperty("total", days.size() + orders.size());
            info.add("list", r.page(days));
            info.add("info", sum);
            return ok("info", info);
        });
        s.add("OrderRepair.getCommentList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject c : mine(s.arr("repairComments"), "mechanicId", r.get("userId"))) {
                JsonObject o = c.deepCopy();
                o.addProperty("repairBy", str(r.user(), "nickname"));
                all.add(o);
            }
            return paged(r, all);
        });
        s.add("OrderRepair.commentDel", r -> {
            JsonObject c = find(s.arr("repairComments"), "orderId", r.get("orderId"));
            if (c == null || !str(c, "mechanicId").equals(r.get("userId"))) return fail("评价不存在");
            s.arr("repairComments").remove(c);
            return ok();
        });
        s.add("Farm.getUserGroupList", r -> ok("list", s.arr("userGroups")));
        // ctype 1: usable, 2: used, 3: expired.
        s.add("Coupon.myCoupon", r -> {
            JsonArray all = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonObject q : mine(s.arr("coupons"), "userId", r.get("userId"))) {
                boolean used = q.get("used").getAsInt() == 1, expired = str(q, "endTime").compareTo(today) < 0;
                if ((used ? 2 : expired ? 3 : 1) == r.num("ctype", 1)) all.add(q);
            }
            return paged(r, all);
        });
        s.add("App.getNewsList", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.arr("news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("detailUrl", s.url() + str(n, "detailUrl"));
                all.add(n);
            }
            JsonObject reply = paged(r, all);
            reply.add("list", reply.remove("info"));
            return reply;
        });
        s.add("App.getIndexAd", r -> ok("list", mine(s.arr("indexAds"), "positionId", r.get("positionId"))));
        s.add("FarmApply.apply", r -> {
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

    /** The objects of a whose field is value. */
    static List<JsonObject> mine(JsonArray a, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (str(e, field).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The technician's finished orders (8 finished, 10 reviewed) whose service day begins with month ("" = all). */
    static List<JsonObject> done(ApiServer s, String id, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(s.arr("repairOrders"), "mechanicId", id))
            if ((o.get("status").getAsInt() == 8 || o.get("status").getAsInt() == 10) && str(o, "repair_time").startsWith(month)) out.add(o);
        return out;
    }

    /** What the orders came to: paid plus still to pay. */
    static String money(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) sum += Double.parseDouble(str(o, "total_fee")) + Double.parseDouble(str(o, "order_amount"));
        return String.format("%.2f", sum);
    }

    static JsonObject fig(String type, String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("name", name);
        f.addProperty("value", value);
        return f;
    }

    static boolean signed(ApiServer s, String id, LocalDate day) {
        for (JsonObject o : mine(s.arr("signs"), "userId", id)) if (str(o, "signDate").equals(day.toString())) return true;
        return false;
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
        JsonObject rec = new JsonObject();
        u.addProperty("integrateTotal", String.valueOf(u.get("integrateTotal").getAsInt() + points));
        rec.add("userId", u.get("userId"));
        rec.addProperty("note", note);
        rec.addProperty("integrateAmount", String.valueOf(points));
        rec.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.arr("integrateRecords").add(rec);
    }

    static JsonObject paged(Req r, JsonArray all) {
        JsonObject info = new JsonObject();
        info.addProperty("total", all.size());
        info.add("list", r.page(all));
        return ok("info", info);
    }
}
