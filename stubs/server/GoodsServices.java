// Stand-in for the app's server: product detail and reviews, a shop's profile, categories and products,
// the users' collections (ctype 2 products, 3 shops; all in `collections`) and carts (`carts`).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.ApiServer.*;
import static server.MallServices.item;
import static server.MallServices.products;

class GoodsServices {
    static void register(ApiServer s) {
        s.add("Product.getDetail", r -> {
            JsonObject p = find(s.arr("products"), "productId", r.get("productId"));
            if (p == null) return fail("商品不存在");
            JsonObject info = item(p), farm = find(s.arr("farms"), "farmId", str(p, "farmId"));
            JsonArray pics = new JsonArray(), specs = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("briefPics")) pics.add(obj("pic", e));
            for (JsonElement e : p.getAsJsonArray("specArray")) {
                JsonObject spec = e.getAsJsonObject().deepCopy();
                spec.add("sellPrice", spec.remove("totalPrice"));
                spec.add("storeNums", spec.remove("stock"));
                specs.add(spec);
            }
            info.add("briefPics", pics);
            info.add("specArray", specs);
            info.add("farmName", farm.get("farmName"));
            info.add("farmCover", farm.get("coverPic"));
            info.addProperty("isCollection", find(r.mine("collections"), "ctype", "2", "pId", str(p, "productId")) == null ? "0" : "1");
            // The description page, also the link shared.
            s.data.getAsJsonObject("pages").add("goods" + str(p, "productId"), p.get("productName"));
            info.addProperty("desWebUrl", s.url() + "page/goods" + str(p, "productId"));
            info.add("shareUrl", info.get("desWebUrl"));
            return ok("info", info);
        });
        // Reviews of a product (productId) or of a shop's products (farmId), in stored order.
        s.add("Product.getComment", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.arr("goodsComments")) {
                JsonObject c = e.getAsJsonObject().deepCopy(), p = find(s.arr("products"), "productId", str(c, "productId"));
                if (!r.get("productId").isEmpty() && !str(p, "productId").equals(r.get("productId"))
                        || !r.get("farmId").isEmpty() && !str(p, "farmId").equals(r.get("farmId"))) continue;
                c.add("goodsName", p.get("productName"));
                c.add("specifications", find(p.getAsJsonArray("specArray"), "specId", str(c, "specId")).get("specName"));
                all.add(c);
            }
            return ok("total", all.size(), "list", r.page(all));
        });
        s.add("Shop.getInfo", r -> {
            JsonObject f = find(s.arr("farms"), "farmId", r.get("farmId"));
            if (f == null) return fail("店铺不存在");
            JsonObject info = f.deepCopy();
            int sale = 0;
            for (JsonObject p : products(s, r, "farmId", r.get("farmId"))) sale += p.get("sale").getAsInt();
            info.addProperty("sale", sale);
            info.add("cateName", find(s.arr("shopCates"), "cateId", str(f, "shopCateId")).get("cateName"));
            info.addProperty("isCollection", find(r.mine("collections"), "ctype", "3", "pId", r.get("farmId")) == null ? "0" : "1");
            return ok("info", info);
        });
        // The categories of the shop's products, in catalogue order.
        s.add("Shop.getProductCate", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement top : s.arr("mallCates"))
                for (JsonElement c : top.getAsJsonObject().getAsJsonArray("child"))
                    for (JsonObject p : products(s, r, "farmId", r.get("farmId")))
                        if (str(p, "cateId").equals(str(c, "cateId"))) {
                            list.add(c);
                            break;
                        }
            return ok("list", list);
        });
        // The shop's products of a category, each with its amount in the user's cart (line without spec).
        s.add("Shop.getProductList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject p : products(s, r, null, null)) {
                JsonObject i = item(p), line = find(r.mine("carts"), "productId", str(p, "productId"), "specId", "");
                i.addProperty("count", line == null ? 0 : line.get("amount").getAsInt());
                all.add(i);
            }
            return ok("total", all.size(), "list", r.page(all));
        });
        s.user("Collections.add", (r, u) -> {
            if (find(r.mine("collections"), "ctype", r.get("ctype"), "pId", r.get("pId")) == null)
                s.arr("collections").add(obj("userId", r.get("userId"), "ctype", r.get("ctype"), "pId", r.get("pId")));
            return ok();
        });
        s.user("Collections.delete", (r, u) -> {
            for (String id : r.get("pIds").split(",")) s.arr("collections").remove(find(r.mine("collections"), "ctype", r.get("ctype"), "pId", id));
            return ok();
        });
        // The user's collected products (ctype 2, price as other) or shops (ctype 3): id, pic, title.
        s.user("Collections.get", (r, u) -> {
            boolean goods = r.get("ctype").equals("2");
            JsonArray list = new JsonArray();
            for (JsonElement c : all(r.mine("collections"), "ctype", r.get("ctype"))) {
                JsonObject src = find(s.arr(goods ? "products" : "farms"), goods ? "productId" : "farmId", str(c, "pId")),
                        o = obj("id", str(c, "pId"), "pic", src.get(goods ? "cover" : "coverPic"), "title", src.get(goods ? "productName" : "farmName"));
                if (goods) o.add("other", src.get("totalPrice"));
                list.add(o);
            }
            return ok("list", list);
        });
        // The user's cart by shop (farmId "0": all shops).
        s.user("Cart.getList", (r, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : r.mine("carts")) {
                JsonObject p = find(s.arr("products"), "productId", str(c, "productId"));
                if (!r.get("farmId").equals("0") && !str(p, "farmId").equals(r.get("farmId"))) continue;
                JsonObject farm = find(list, "farmId", str(p, "farmId")), spec = find(p.getAsJsonArray("specArray"), "specId", str(c, "specId"));
                if (farm == null) {
                    JsonObject f = find(s.arr("farms"), "farmId", str(p, "farmId"));
                    list.add(farm = obj("farmId", f.get("farmId"), "farmName", f.get("farmName"), "farmIcon", f.get("coverPic"), "products", new JsonArray()));
                }
                farm.getAsJsonArray("products").add(obj("productId", p.get("productId"), "specId", str(c, "specId"), "productAmount", c.getAsJsonObject().get("amount"),
                        "productPrice", (spec == null ? p : spec).get("totalPrice"), "productCover", p.get("cover"), "productName", p.get("productName")));
            }
            return ok("list", list);
        });
        s.user("Cart.add", (r, u) -> amount(s, r, true));
        s.user("Cart.change", (r, u) -> amount(s, r, false));
        s.user("Cart.delete", (r, u) -> {
            s.arr("carts").remove(find(r.mine("carts"), "productId", r.get("productId"), "specId", r.get("specId")));
            return ok("amount", 0);
        });
    }

    /** Adds num to the user's cart line of the product and spec (else sets it to num), within the stock. */
    static JsonObject amount(ApiServer s, Req r, boolean add) {
        JsonObject p = find(s.arr("products"), "productId", r.get("productId"));
        if (p == null) return fail("商品不存在");
        JsonObject spec = find(p.getAsJsonArray("specArray"), "specId", r.get("specId")),
                line = find(r.mine("carts"), "productId", r.get("productId"), "specId", r.get("specId"));
        int amount = r.num("num", 1) + (add && line != null ? line.get("amount").getAsInt() : 0);
        if (amount > (spec == null ? item(p).get("inventory") : spec.get("stock")).getAsInt()) return fail("库存不足");
        if (line == null) s.arr("carts").add(line = obj("userId", r.get("userId"), "productId", r.get("productId"), "specId", r.get("specId")));
        line.addProperty("amount", amount);
        return ok("message", add ? "已加入购物车" : "ok", "amount", amount);
    }
}
