// Stand-in for the app's server: mall catalogue services (service cities, mall home, categories,
// product lists with filters and sorts, price ranges, hot words, shops by category).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdemex.jishiyu.jishi.utils.MapUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.ApiServer.*;

class MallServices {
    static void register(ApiServer s) {
        s.add("ReceiptAddress.getOpenAreaList", r -> ok("list", s.arr("openCities")));
        // The id of the open city of that name ("深圳" or "深圳市").
        s.add("App.getAreaId", r -> {
            for (JsonElement c : s.arr("openCities"))
                if (str(c, "cityName").replaceAll("市$", "").equals(r.get("areaName").replaceAll("市$", ""))) return ok("info", str(c, "cityId"));
            return fail("该城市暂未开通");
        });
        s.add("Index.mallHome", r -> {
            // Each ad block shows the first two goods of its list type.
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.arr("mallPromotions")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonObject p : products(s, r, "listType", str(ad, "list_type"))) if (goods.size() < 2) goods.add(item(p));
                ad.add("goods", goods);
                ads.add(ad);
            }
            return ok("info", obj("top_ads", ads(s), "menu1", HomeServices.linked(s, "mallMenu", "linkUrl", Integer.MAX_VALUE), "center_ads", ads));
        });
        s.add("Index.mallIndex", r -> {
            JsonArray cates = new JsonArray();
            for (JsonElement c : s.arr("mallCates")) {
                JsonObject cate = c.getAsJsonObject().deepCopy();
                cate.remove("child");
                cates.add(cate);
            }
            return ok("info", obj("top_ads", ads(s), "menu1", HomeServices.linked(s, "mallIndexMenu", "linkUrl", Integer.MAX_VALUE), "goods_cates", cates));
        });
        // The smart-life section is the category the menu entry with keyword 123 links to.
        s.add("Index.smartLifeIndex", r -> {
            String cateId = str(find(s.arr("mallIndexMenu"), "keyword", "123"), "linkId");
            return ok("info", obj("top_ads", ads(s), "goods_cates", find(s.arr("mallCates"), "cateId", cateId).get("child"), "cate_id", cateId));
        });
        s.add("Farm.getCateMore", r -> ok("list", s.arr("mallCates")));
        s.add("Shop.getCateMore", r -> ok("list", s.arr("shopCates")));
        s.add("Product.getHotKeywords", r -> ok("list", s.data.getAsJsonObject("mallHotKeywords").has(r.get("ctype"))
                ? s.data.getAsJsonObject("mallHotKeywords").get(r.get("ctype")) : new JsonArray()));
        // isSale=1 or isSmart=2 (hot) sorts by sales; else catalogue order.
        s.add("Farm.getFarmProductsList", r -> {
            List<JsonObject> found = products(s, r, null, null);
            if (r.get("isSale").equals("1") || r.get("isSmart").equals("2")) found.sort(Comparator.comparingInt(p -> -p.get("sale").getAsInt()));
            JsonArray all = new JsonArray(), bg = new JsonArray();
            for (JsonObject p : found) all.add(item(p));
            JsonObject promo = find(s.arr("mallPromotions"), "list_type", r.get("listType")), list = r.paged(all);
            if (promo != null) bg.add(obj("pic", promo.get("bg")));
            list.add("list_bg", bg);
            return ok("list", list);
        });
        // The ranges in which the shop (or the mall) has products.
        s.add("Product.getPriceList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement range : s.arr("mallPriceRanges"))
                for (JsonObject p : products(s, r, null, null))
                    if (price(p) >= Double.parseDouble(str(range, "price_begin")) && price(p) <= Double.parseDouble(str(range, "price_end"))) {
                        list.add(range);
                        break;
                    }
            return ok("list", list);
        });
        // Shops of a category with their distance from the chosen city; isGCom=1 by rating, isDis=1 nearest first.
        s.add("Shop.getList", r -> {
            JsonObject city = find(s.arr("openCities"), "cityId", r.get("cityId"));
            if (city == null) city = s.arr("openCities").get(0).getAsJsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.arr("farms")) {
                JsonObject f = e.getAsJsonObject();
                if (!r.get("cateId").isEmpty() && !str(f, "shopCateId").equals(r.get("cateId"))) continue;
                double km = MapUtils.distance(f.get("lng").getAsDouble(), f.get("lat").getAsDouble(), city.get("lng").getAsDouble(), city.get("lat").getAsDouble()) / 1000;
                int sale = 0;
                for (JsonObject p : products(s, r, "farmId", str(f, "farmId"))) sale += p.get("sale").getAsInt();
                found.add(obj("shopId", f.get("farmId"), "shopName", f.get("farmName"), "cover", f.get("coverPic"), "score", f.get("score"), "sale", sale,
                        "km", km, "distance", String.format("%.1fkm", km)));
            }
            if (r.get("isGCom").equals("1")) found.sort(Comparator.comparingDouble(f -> -f.get("score").getAsDouble()));
            if (r.get("isDis").equals("1")) found.sort(Comparator.comparingDouble(f -> f.get("km").getAsDouble()));
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return ok("list", r.paged(all));
        });
    }

    static double price(JsonObject p) {
        return Double.parseDouble(str(p, "totalPrice"));
    }

    /** The products matching the request's filters, or (field given) only those whose field equals value. */
    static List<JsonObject> products(ApiServer s, Req r, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject menu = find(s.arr("mallIndexMenu"), "id", r.get("specId"));
        for (JsonElement e : s.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (field != null ? str(p, field).equals(value)
                    : str(p, "productName").contains(r.get("keyword")) && (r.get("farmId").isEmpty() || str(p, "farmId").equals(r.get("farmId")))
                    && (r.get("cateId").isEmpty() || inCate(s, p, r.get("cateId"))) && (menu == null || inCate(s, p, str(menu, "linkId")))
                    && (r.get("listType").isEmpty() || str(p, "listType").equals(r.get("listType")))
                    && (r.get("minPrice").isEmpty() || price(p) >= Double.parseDouble(r.get("minPrice")))
                    && (r.get("maxPrice").isEmpty() || price(p) <= Double.parseDouble(r.get("maxPrice"))))
                found.add(p);
        }
        return found;
    }

    /** The mall's ads, their links made absolute on this server. */
    static JsonArray ads(ApiServer s) {
        return HomeServices.linked(s, "mallAds", "outLinkOrId", Integer.MAX_VALUE);
    }

    /** Whether the product is in the category or in one of its children. */
    static boolean inCate(ApiServer s, JsonObject p, String cateId) {
        JsonObject top = find(s.arr("mallCates"), "cateId", cateId);
        return str(p, "cateId").equals(cateId) || top != null && top.has("child") && find(top.getAsJsonArray("child"), "cateId", str(p, "cateId")) != null;
    }

    /** A product as the lists show it: its cover as pic, the old price as market price, the stock of its specs. */
    static JsonObject item(JsonObject p) {
        JsonObject i = p.deepCopy();
        int stock = 0;
        for (JsonElement spec : p.getAsJsonArray("specArray")) stock += spec.getAsJsonObject().get("stock").getAsInt();
        i.add("pic", p.get("cover"));
        i.add("marketPrice", p.get("oldPrice"));
        i.addProperty("inventory", stock);
        return i;
    }
}
