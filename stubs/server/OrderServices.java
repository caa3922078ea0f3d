// Stand-in for the app's server: the technician's repair orders (Mechanic.*, OrderRepair.*,
// App.repairPriceList). Status: 2 open, 4 grabbed, 5 in service, 6 bill confirmed, 8 finished.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdemex.jishiyu.jishi.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

import static server.ApiServer.*;

class OrderServices {
    static final String[] STATUS = {"", "", "待接单", "", "待开始", "服务中", "待支付", "已支付", "已完成", "已取消", "已评价"};

    static void register(ApiServer s) {
        s.user("Mechanic.workStatus", (r, u) -> ok("info", obj("status", u.has("workStatus") ? u.get("workStatus").getAsInt() : 0)));
        s.user("Mechanic.startWork", (r, u) -> {
            u.addProperty("workStatus", 1);
            return at(r, "已开始上班");
        });
        s.user("Mechanic.endWork", (r, u) -> {
            u.addProperty("workStatus", 0);
            return ok("message", "已下班");
        });
        s.user("Mechanic.updateLngLat", (r, u) -> at(r, "ok"));
        // Open orders of the city, nearest first.
        s.add("OrderRepair.orderListNew", r -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement o : all(s.arr("repairOrders"), "status", "2", "cityId", r.get("cityId"))) open.add(o.getAsJsonObject());
            open.sort((a, b) -> Double.compare(far(a, r), far(b, r)));
            return list(r, open);
        });
        // repairStatus 1: the technician's orders in hand (4 to 7), 0: the closed ones (8 and up).
        s.user("Mechanic.repairList", (r, u) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement o : all(s.arr("repairOrders"), "mechanicId", r.get("userId")))
                if ((o.getAsJsonObject().get("status").getAsInt() < 8) == r.get("repairStatus").equals("1")) mine.add(o.getAsJsonObject());
            return list(r, mine);
        });
        s.add("Mechanic.repairDetail", r -> {
            JsonObject o = order(r);
            if (o == null || o.get("status").getAsInt() != 2 && !mine(o, r)) return fail("订单不存在");
            JsonObject d = show(o);
            d.addProperty("order_no", str(o, "orderNo"));
            return ok("info", d);
        });
        s.user("Mechanic.receiveOrder", (r, u) -> {
            JsonObject o = order(r);
            if (o == null || o.get("status").getAsInt() != 2) return fail("该订单已被其他师傅抢走");
            o.addProperty("mechanicId", r.get("userId"));
            o.addProperty("dispatch_time", now());
            o.addProperty("accept_time", now());
            return step(o, 4, "师傅已接单", "", new JsonArray());
        });
        // 4 -> 2 gives the order back, 4 -> 5 starts the service, 6/7 -> 8 finishes it.
        s.user("Mechanic.changeStatus", (r, u) -> {
            JsonObject o = order(r);
            int from = o == null || !mine(o, r) ? 0 : o.get("status").getAsInt(), to = r.num("status", 0);
            if (from == 4 && to == 2) {
                o.addProperty("mechanicId", "");
                return step(o, 2, "师傅取消接单", "", new JsonArray());
            }
            if (from == 4 && to == 5) {
                o.addProperty("repair_time", now());
                return step(o, 5, "开始服务", "", new JsonArray());
            }
            if ((from == 6 || from == 7) && to == 8) return step(o, 8, "服务完成", "", new JsonArray());
            return fail("订单状态不允许此操作");
        });
        s.add("App.repairPriceList", r -> ok("list", s.data.get("repairPrices")));
        // Adds the billed items to the fee list; what is billed less the discount is left to pay.
        s.user("Mechanic.confirmBill", (r, u) -> {
            JsonObject o = order(r);
            int st = o == null || !mine(o, r) ? 0 : o.get("status").getAsInt();
            String[] cates = r.get("categoryIds").split(","), names = r.get("goodsNames").split(","), ids = r.get("goodsIds").split(","),
                    counts = r.get("countIds").split(","), prices = r.get("prices").split(",");
            if (st < 5 || st > 7) return fail("订单状态不允许此操作");
            if (r.get("goodsIds").isEmpty() || names.length != ids.length || counts.length != ids.length || prices.length != ids.length || cates.length != ids.length)
                return fail("账单项目有误");
            double sum = 0, discount = r.get("discountFee").isEmpty() ? 0 : Double.parseDouble(r.get("discountFee"));
            JsonArray fees = new JsonArray();
            for (int i = 0; i < ids.length; i++) {
                JsonObject cate = cate(s, cates[i]);
                double price = Double.parseDouble(prices[i]);
                int count = Integer.parseInt(counts[i]);
                fees.add(obj("cateId", Integer.parseInt(cates[i]), "cateName", cate == null ? "" : str(cate, "name"), "goodsId", Integer.parseInt(ids[i]), "goodsName", names[i],
                        "name", names[i], "goodsPrice", price, "goodsCount", count, "total", price * count, "des", String.format("%.2f元", price), "isPay", 0));
                sum += price * count;
            }
            // Refused bills leave the fee list as it was.
            if (discount < 0 || discount >= sum) return fail("优惠金额有误");
            o.getAsJsonArray("fee_list").addAll(fees);
            o.addProperty("order_amount", money(Double.parseDouble(str(o, "order_amount")) + sum - discount));
            return step(o, 6, "确认账单", String.format("合计%.2f元，优惠%.2f元", sum, discount), new JsonArray());
        });
        s.user("Mechanic.finishedPlan", (r, u) -> {
            JsonObject o = order(r);
            int st = o == null || !mine(o, r) ? 0 : o.get("status").getAsInt();
            if (st < 5 || st == 9) return fail("订单状态不允许此操作");
            JsonArray pics = new JsonArray();
            for (String name : r.files.keySet()) if (name.startsWith("finished_imgs[")) pics.add(r.files.get(name));
            if (pics.size() == 0) return fail("请上传完工图");
            o.addProperty("finishedPic", 1);
            return step(o, st, "上传完工图", r.get("remark"), pics);
        });
        s.user("OrderRepair.orderRepairLog", (r, u) -> {
            JsonObject o = order(r);
            return o == null || !mine(o, r) ? fail("订单不存在") : ok("info", o.get("logs"));
        });
    }

    static JsonObject order(Req r) {
        return find(r.server.arr("repairOrders"), "id", r.get("orderId"));
    }

    static boolean mine(JsonObject o, Req r) {
        return o.get("mechanicId").getAsString().equals(r.get("userId"));
    }

    /** Stores the technician's position. */
    static JsonObject at(Req r, String message) {
        r.user().addProperty("lng", r.get("lng"));
        r.user().addProperty("lat", r.get("lat"));
        return ok("message", message);
    }

    static double far(JsonObject o, Req r) {
        return MapUtils.distance(Double.parseDouble(r.get("lng")), Double.parseDouble(r.get("lat")), o.get("lng").getAsDouble(), o.get("lat").getAsDouble());
    }

    /** The second-level entry of the price list with this id. */
    static JsonObject cate(ApiServer s, String id) {
        for (JsonElement top : s.data.getAsJsonArray("repairPrices")) {
            JsonObject c = find(top.getAsJsonObject().getAsJsonArray("next"), "id", id);
            if (c != null) return c;
        }
        return null;
    }

    /** The order as the app reads it: without its log, with the status in words. */
    static JsonObject show(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("logs");
        c.addProperty("status_text", STATUS[o.get("status").getAsInt()]);
        return c;
    }

    static JsonObject list(Req r, List<JsonObject> all) {
        JsonArray shown = new JsonArray();
        for (JsonObject o : all) shown.add(show(o));
        return ok("info", r.paged(shown));
    }

    /** Moves the order to status and logs the step. */
    static JsonObject step(JsonObject o, int status, String text, String remark, JsonArray pics) {
        o.getAsJsonArray("logs").add(obj("status_text", text, "time", now(), "remark", remark, "pics", pics));
        o.addProperty("status", status);
        return ok();
    }
}
