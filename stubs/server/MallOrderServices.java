// Stand-in for the app's server: mall orders (Order.*: made from the cart with delivery, full-cut,
// coupon, level discount and points; paid by balance or through a trade the payment provider
// completes with Pay.notify; cancel, receipt, reviews), delivery addresses (ReceiptAddress.*) and
// recharge (App.getRechargeList, Balance.topupByThird). orderStatus: 2 to pay, 1 to ship, 3 to
// receive, 4 to review, 6 done, 0 cancelled.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdemex.core.http.ApiConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.ApiServer.*;

class MallOrderServices {
    static final Map<String, String> STATUS = Map.of("0", "已取消", "1", "待发货", "2", "待付款", "3", "待收货", "4", "待评价", "6", "已完成"),
            TAB = Map.of("1", "2", "2", "1", "3", "3", "6", "6");

    static void register(ApiServer s) {
        // Per shop: delivery options, full-cut, best coupon; the default address, points and level discount.
        s.user("Order.submitCart", (r, u) -> {
            JsonObject info = new JsonObject(), stores = new JsonObject();
            info.add("defaultAddress", find(r.mine("receiptAddresses"), "isDefault", "1"));
            BigDecimal points = points(s, u, JsonParser.parseString(r.get("goods")).getAsJsonArray());
            info.addProperty("costIntegral", money(points.divide(BigDecimal.TEN)));
            info.addProperty("costIntegralTxt", "可用" + points + "积分抵扣¥" + money(points.divide(BigDecimal.TEN)));
            if (discount(s, u) != null) info.add("userLever", obj("discount", discount(s, u)));
            for (JsonElement f : JsonParser.parseString(r.get("goods")).getAsJsonArray()) {
                JsonObject store = shop(s, str(f, "farmId")).deepCopy();
                JsonObject coupon = coupon(s, u, str(f, "farmId"), total(s, f));
                store.addProperty("couponFee", coupon == null ? "0" : str(coupon, "value"));
                stores.add(str(f, "farmId"), store);
            }
            return ok("info", info, "stores", stores);
        });
        // One order per shop, priced as the confirmation shows it; then paid as otherType says.
        s.user("Order.createOrder", (r, u) -> {
            JsonObject a = find(r.mine("receiptAddresses"), "addressId", r.get("addressId"));
            if (a == null) return fail("请选择地址");
            JsonArray goods = JsonParser.parseString(r.get("goods")).getAsJsonArray(), orders = new JsonArray();
            BigDecimal all = BigDecimal.ZERO, points = r.get("otherParams").contains("costIntegraluse") ? points(s, u, goods).divide(BigDecimal.TEN) : BigDecimal.ZERO;
            String d = discount(s, u), now = now();
            for (JsonElement f : goods) {
                for (JsonElement p : f.getAsJsonObject().getAsJsonArray("products"))
                    if (stockHolder(s, p).get("stock").getAsInt() < num(p)) return fail("库存不足");
                JsonObject shop = shop(s, str(f, "farmId")), coupon = coupon(s, u, str(f, "farmId"), total(s, f)),
                        del = shop.getAsJsonArray("delivery").get(f.getAsJsonObject().has("delivery") ? f.getAsJsonObject().get("delivery").getAsInt() : 0).getAsJsonObject();
                // As the confirmation works it out: full-cut, level discount, coupon, delivery fee.
                BigDecimal goodsTotal = total(s, f), cut = goodsTotal, rate = d == null ? BigDecimal.ONE : new BigDecimal(d).movePointLeft(2);
                if (num(shop, "orderCut").signum() != 0 && cut.compareTo(num(shop, "orderFull")) >= 0) cut = cut.subtract(num(shop, "orderCut"));
                BigDecimal disc = cut.multiply(rate).setScale(2, RoundingMode.HALF_UP), fee = goodsTotal.compareTo(num(del, "free_total")) >= 0 ? BigDecimal.ZERO : num(del, "fee"),
                        val = disc.subtract(coupon == null ? BigDecimal.ZERO : num(coupon, "value")).max(BigDecimal.ZERO).add(fee), use = points.min(val);
                points = points.subtract(use);
                all = all.add(val.subtract(use));
                String id = "" + (nextId(s.arr("mallOrders"), "orderId") + orders.size());
                JsonArray items = new JsonArray();
                for (JsonElement p : f.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject prod = find(s.arr("products"), "productId", str(p, "productId")), spec = stockHolder(s, p);
                    items.add(obj("orderDetailId", id + "-" + items.size(), "productId", str(prod, "productId"), "specId", str(spec, "specId"), "itemTitle", str(prod, "productName"),
                            "itemCover", str(prod, "cover"), "unitPrice", str(spec, "totalPrice"), "buyAmount", "" + num(p), "specifications", str(spec, "specName")));
                }
                JsonObject o = obj("orderId", id, "userId", r.get("userId"), "farmId", str(f, "farmId"), "farmName", str(find(s.arr("farms"), "farmId", str(f, "farmId")), "farmName"),
                        "orderStatus", "2", "delivery_type_str", str(del, "des"), "totalFee", money(goodsTotal), "groupName", d == null ? "" : str(u.getAsJsonObject("leverInfo"), "leveName"),
                        "discount", rate.toPlainString(), "discountFee", money(cut.subtract(disc)), "deliveryFee", money(fee), "costIntegral", money(use),
                        "points", use.multiply(BigDecimal.TEN).toBigInteger().toString(), "cashFee", "0.00", "shouldPay", money(val.subtract(use)),
                        "consigneeName", str(a, "consigneeName"), "contactNumber", str(a, "contactNumber"), "address", str(a, "address"), "deliveryCode", "", "deliveryNote", "",
                        "deliveryTime", "", "orderTime", now, "userNote", str(f, "userNote"), "deliveryWeb", "", "items", items);
                if (coupon != null) o.add("coupon", coupon);
                orders.add(o);
            }
            if (all.subtract(new BigDecimal(r.get("totalCost"))).abs().compareTo(new BigDecimal("0.005")) > 0) return fail("订单金额有误，请重新下单");
            if (r.get("otherType").equals("balance") && new BigDecimal(str(u, "cashBalance")).compareTo(all) < 0) return fail("余额不足");
            for (JsonElement o : orders) {
                s.arr("mallOrders").add(o);
                if (o.getAsJsonObject().has("coupon")) o.getAsJsonObject().remove("coupon").getAsJsonObject().addProperty("used", 1);
                stock(s, o, -1);
                u.addProperty("integrateTotal", "" + (u.get("integrateTotal").getAsInt() - o.getAsJsonObject().get("points").getAsInt()));
                for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items"))
                    s.arr("carts").remove(find(r.mine("carts"), "productId", str(i, "productId"), "specId", str(i, "specId")));
            }
            return pay(s, r, u, orders);
        });
        s.user("Order.payForOrder", (r, u) -> {
            JsonArray orders = new JsonArray();
            for (String id : r.get("orderId").split(",")) {
                JsonObject o = find(r.mine("mallOrders"), "orderId", id);
                if (o == null || !str(o, "orderStatus").equals("2")) return fail("订单不可支付");
                orders.add(o);
            }
            return pay(s, r, u, orders);
        });
        s.user("Order.getList", (r, u) -> {
            JsonArray all = new JsonArray(), mine = r.mine("mallOrders");
            for (int i = mine.size() - 1; i >= 0; i--)
                if (str(mine.get(i), "orderStatus").equals(TAB.get(r.get("type")))) all.add(view(s, mine.get(i)));
            return ok("total", all.size(), "list", r.page(all));
        });
        s.user("Order.getDetail", (r, u) -> {
            JsonObject o = find(r.mine("mallOrders"), "orderId", r.get("orderId"));
            if (o == null) return fail("订单不存在");
            JsonObject info = view(s, o);
            info.add("deliveryUrlDetail", info.get("deliveryWeb"));
            info.add("comment_tags", s.arr("mallCommentTags"));
            return ok("info", info);
        });
        s.user("Order.cancelOrder", (r, u) -> {
            JsonObject o = order(s, r, "2");
            if (o == null) return fail("订单不可取消");
            o.addProperty("orderStatus", "0");
            o.addProperty("cancelReason", r.get("reason"));
            stock(s, o, 1);
            u.addProperty("integrateTotal", "" + (u.get("integrateTotal").getAsInt() + o.get("points").getAsInt()));
            return ok("message", "订单已取消");
        });
        s.user("Order.receiveOrder", (r, u) -> {
            JsonObject o = order(s, r, "3");
            if (o == null) return fail("订单不可收货");
            o.addProperty("orderStatus", "4");
            return ok("message", "已确认收货");
        });
        // The items of received orders not reviewed yet.
        s.user("Order.getWaitComment", (r, u) -> {
            JsonArray all = new JsonArray(), mine = r.mine("mallOrders");
            for (int k = mine.size() - 1; k >= 0; k--) {
                if (!str(mine.get(k), "orderStatus").equals("4")) continue;
                for (JsonElement e : mine.get(k).getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (!i.has("commented")) all.add(obj("pic", i.get("itemCover"), "productName", i.get("itemTitle"), "unitPrice", i.get("unitPrice"), "buyAmount", i.get("buyAmount"),
                            "specifications", i.get("specifications"), "orderDetailId", i.get("orderDetailId"), "orderId", str(mine.get(k), "orderId")));
                }
            }
            return ok("total", all.size(), "list", r.page(all));
        });
        // A review of one item: shown with the product's reviews; the order is done once all are reviewed.
        s.user("Order.comment", (r, u) -> {
            JsonObject o = order(s, r, "4"), i = o == null ? null : find(o.getAsJsonArray("items"), "orderDetailId", r.get("orderDetailId"));
            if (i == null || i.has("commented")) return fail("该商品不可评价");
            s.arr("goodsComments").add(obj("productId", i.get("productId"), "specId", i.get("specId"), "nickName", u.get("nickname"), "headImgUrl", u.get("photo"),
                    "leverInfo", u.get("leverInfo").isJsonObject() ? u.get("leverInfo") : null, "point", r.get("point"), "contents", r.get("contents"), "markId", r.get("markId"), "commentTime", now().substring(0, 10),
                    "contentPhoto", r.files.values()));
            i.addProperty("commented", 1);
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("items")) all &= e.getAsJsonObject().has("commented");
            if (all) o.addProperty("orderStatus", "6");
            return ok("message", "评价成功");
        });
        // Completes a trade; the payment provider calls it (notify_url) once the user paid.
        s.add("Pay.notify", r -> {
            JsonObject t = find(s.arr("mallTrades"), "tradeNo", r.get("tradeNo")), u = t == null ? null : find(s.arr("users"), "userId", str(t, "userId"));
            if (t == null || !str(t, "token").equals(r.get("token"))) return fail("交易不存在");
            if (t.remove("open") == null) return ok();
            if (str(t, "kind").equals("topup")) {
                WalletServices.charge(s, u, num(t, "amount").add(num(t, "virtual")).doubleValue(), "充值");
            } else {
                for (String id : str(t, "orders").split(",")) find(s.arr("mallOrders"), "orderId", id).addProperty("orderStatus", "1");
            }
            return ok();
        });
        s.user("ReceiptAddress.getList", (r, u) -> ok("list", r.mine("receiptAddresses")));
        // addressId "0" adds; a default address (or the first) makes the others not default.
        s.user("ReceiptAddress.add", (r, u) -> {
            JsonObject a = r.get("addressId").equals("0") ? new JsonObject() : find(r.mine("receiptAddresses"), "addressId", r.get("addressId"));
            if (a == null) return fail("地址不存在");
            if (r.get("consigneeName").isEmpty() || r.get("contactNumber").isEmpty()) return fail("请填写收货人和手机号");
            if (r.get("addressId").equals("0")) {
                a.addProperty("addressId", "" + nextId(s.arr("receiptAddresses"), "addressId"));
                a.addProperty("userId", r.get("userId"));
                s.arr("receiptAddresses").add(a);
            }
            for (String k : new String[]{"consigneeName", "contactNumber", "province", "city", "county", "detailAddress", "sex", "addressType", "lat", "lng", "areaId"})
                a.addProperty(k, r.get(k));
            a.addProperty("address", r.get("province") + r.get("city") + r.get("county") + r.get("detailAddress"));
            a.addProperty("isDefault", "0");
            if (r.get("isDefault").equals("1") || find(r.mine("receiptAddresses"), "isDefault", "1") == null) setDefault(s, r, str(a, "addressId"));
            return ok("addressId", str(a, "addressId"));
        });
        s.user("ReceiptAddress.delete", (r, u) -> {
            s.arr("receiptAddresses").remove(find(r.mine("receiptAddresses"), "addressId", r.get("addressId")));
            return ok();
        });
        s.user("ReceiptAddress.setDefault", (r, u) -> find(r.mine("receiptAddresses"), "addressId", r.get("addressId")) == null ? fail("地址不存在") : setDefault(s, r, r.get("addressId")));
        s.add("App.getRechargeList", r -> ok("list", s.arr("rechargeList")));
        s.user("Balance.topupByThird", (r, u) -> {
            JsonObject p = find(s.arr("rechargeList"), "id", r.get("rechargeId"));
            return p == null ? fail("充值金额有误") : ok("info", trade(s, r, "topup", "", num(p, "amount"), str(p, "virtual")));
        });
    }

    /** Pays the unpaid orders: from the balance (refused when too little), else through a new trade. */
    static JsonObject pay(ApiServer s, Req r, JsonObject u, JsonArray orders) throws Exception {
        BigDecimal amount = BigDecimal.ZERO;
        List<String> ids = new ArrayList<>();
        for (JsonElement o : orders) {
            amount = amount.add(num(o, "shouldPay"));
            ids.add(str(o, "orderId"));
        }
        if (!r.get("otherType").equals("balance")) return ok("info", trade(s, r, "order", String.join(",", ids), amount, "0"), "orderId", String.join(",", ids));
        if (!WalletServices.charge(s, u, -amount.doubleValue(), "支付")) return fail("余额不足");
        for (JsonElement o : orders) {
            o.getAsJsonObject().addProperty("orderStatus", "1");
            o.getAsJsonObject().add("cashFee", o.getAsJsonObject().get("shouldPay"));
        }
        return ok("message", "支付成功", "orderId", String.join(",", ids));
    }

    /** A new open trade and what the payment apps need of it: the provider's order string, whose notify_url completes it. */
    static JsonObject trade(ApiServer s, Req r, String kind, String orders, BigDecimal amount, String virtual) throws Exception {
        int id = nextId(s.arr("mallTrades"), "id");
        String no = "T" + id, token = UUID.randomUUID().toString();
        Map<String, String> n = new TreeMap<>(Map.of("service", "Pay.notify", "tradeNo", no, "token", token, "key", ApiConstants.Api.KEY));
        n.put("sign", sign(n));
        s.arr("mallTrades").add(obj("userId", r.get("userId"), "tradeNo", no, "token", token, "kind", kind, "orders", orders, "amount", money(amount), "virtual", virtual, "id", id, "open", true));
        String notify = s.url() + "?" + String.join("&", n.entrySet().stream().map(Object::toString).toArray(String[]::new));
        return obj("tradeNo", obj("parmsstr", "out_trade_no=" + no + "&total_amount=" + money(amount) + "&notify_url=" + URLEncoder.encode(notify, UTF_8),
                "appid", "wx_app", "partnerid", "1", "prepayid", no, "package", "Sign=WXPay", "noncestr", token, "timestamp", "" + System.currentTimeMillis() / 1000, "sign", md5(no + token)));
    }

    static JsonObject setDefault(ApiServer s, Req r, String id) {
        for (JsonElement a : r.mine("receiptAddresses")) a.getAsJsonObject().addProperty("isDefault", str(a, "addressId").equals(id) ? "1" : "0");
        return ok();
    }

    /** The user's order (orderId) if it has the status. */
    static JsonObject order(ApiServer s, Req r, String status) {
        JsonObject o = find(r.mine("mallOrders"), "orderId", r.get("orderId"));
        return o != null && str(o, "orderStatus").equals(status) ? o : null;
    }

    /** The order as the app shows it; deliveryWeb is a page of this server. */
    static JsonObject view(ApiServer s, JsonElement o) {
        JsonObject v = o.getAsJsonObject().deepCopy();
        if (!str(o, "deliveryWeb").isEmpty()) v.addProperty("deliveryWeb", s.url() + str(o, "deliveryWeb"));
        v.addProperty("orderStatus_str", STATUS.get(str(o, "orderStatus")));
        return v;
    }

    /** The shop's delivery options and full-cut (mallDelivery), else free delivery and none. */
    static JsonObject shop(ApiServer s, String farmId) {
        JsonObject d = find(s.arr("mallDelivery"), "farmId", farmId);
        return d != null ? d : find(s.arr("mallDelivery"), "farmId", "0");
    }

    /** The goods total of a shop's lines at today's prices. */
    static BigDecimal total(ApiServer s, JsonElement farm) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement p : farm.getAsJsonObject().getAsJsonArray("products")) t = t.add(num(stockHolder(s, p), "totalPrice").multiply(BigDecimal.valueOf(num(p))));
        return t;
    }

    /** The points the goods allow and the user has (10 points: 1 yuan). */
    static BigDecimal points(ApiServer s, JsonObject u, JsonArray goods) {
        int p = 0;
        for (JsonElement f : goods)
            for (JsonElement e : f.getAsJsonObject().getAsJsonArray("products"))
                p += find(s.arr("products"), "productId", str(e, "productId")).get("integrateAmount").getAsInt() * num(e);
        return BigDecimal.valueOf(Math.min(p, u.get("integrateTotal").getAsInt()));
    }

    /** The user's level discount in percent (mallDiscounts by level name), null if none (leverInfo false: no level). */
    static String discount(ApiServer s, JsonObject u) {
        JsonObject d = s.data.getAsJsonObject("mallDiscounts");
        String level = u.get("leverInfo").isJsonObject() ? str(u.get("leverInfo"), "leveName") : "";
        return d.has(level) ? d.get(level).getAsString() : null;
    }

    /** The user's largest unused, valid coupon of the shop that the goods total reaches; null if none. */
    static JsonObject coupon(ApiServer s, JsonObject u, String farmId, BigDecimal total) {
        JsonObject best = null;
        String farm = str(find(s.arr("farms"), "farmId", farmId), "farmName"), today = now().substring(0, 10);
        for (JsonElement e : all(s.arr("coupons"), "userId", str(u, "userId"), "farmName", farm, "used", "0")) {
            JsonObject c = e.getAsJsonObject();
            if (total.compareTo(num(c, "minPay")) >= 0 && today.compareTo(str(c, "startTime")) >= 0 && today.compareTo(str(c, "endTime")) <= 0
                    && (best == null || num(c, "value").compareTo(num(best, "value")) > 0)) best = c;
        }
        return best;
    }

    /** The spec of a line (productId, specId) that keeps its price and stock. */
    static JsonObject stockHolder(ApiServer s, JsonElement line) {
        return find(find(s.arr("products"), "productId", str(line, "productId")).getAsJsonArray("specArray"), "specId", str(line, "specId"));
    }

    /** Moves the stock of the order's items by sign (-1 sold, 1 back). */
    static void stock(ApiServer s, JsonElement order, int sign) {
        for (JsonElement i : order.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject spec = stockHolder(s, i);
            spec.addProperty("stock", spec.get("stock").getAsInt() + sign * i.getAsJsonObject().get("buyAmount").getAsInt());
        }
    }

    static int num(JsonElement line) {
        return Integer.parseInt(str(line, "num"));
    }

    static BigDecimal num(JsonElement o, String field) {
        return new BigDecimal(str(o, field));
    }
}
