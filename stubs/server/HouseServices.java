// Stand-in for the app's server: House.* services (listings, filters, trusteeship parameters,
// collected houses, houses entrusted by each user).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static server.ApiServer.fail;
import static server.ApiServer.find;
import static server.ApiServer.ok;

class HouseServices {
    /** What an entrusted house must have (TrusteeshipActivity asks for each). */
    private static final List<String> REQUIRED = Arrays.asList("linkName", "linkMobile", "cityId", "houseName", "address", "houseType", "serviceType", "areas");
    private static final List<String> PROTOCOL = Arrays.asList("service", "time", "key", "mechanic", "versionNumber", "mechanicId", "userId", "sign");

    static void register(ApiServer s) {
        s.add("House.getList", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.arr("houses")) if (e.getAsJsonObject().get("type").getAsString().equals(r.get("type"))) all.add(e);
            return ok("list", r.page(all));
        });
        s.add("House.getSearch", r -> {
            JsonElement child = s.data.getAsJsonObject("houseSearch").get(r.get("type"));
            if (child == null) return fail("没有该类房源");
            JsonObject info = new JsonObject();
            info.add("area", s.data.get("houseAreas"));
            info.add("child", child);
            return ok("info", info);
        });
        s.add("House.getHouseParam", r -> ok("info", s.data.get("houseParam")));
        s.add("House.getCollectList", r -> {
            if (r.user() == null) return fail("请先登录");
            JsonArray all = new JsonArray(), ids = s.data.getAsJsonObject("houseCollects").getAsJsonArray(uid(r));
            if (ids != null) for (JsonElement id : ids) all.add(find(s.arr("houses"), "house_id", id.getAsString()));
            return ok("total", all.size(), "list", r.page(all));
        });
        s.add("House.getMyList", r -> {
            if (r.user() == null) return fail("请先登录");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.arr("myHouses")) if (e.getAsJsonObject().get("userId").getAsString().equals(uid(r))) mine.add(e);
            return ok("list", mine);
        });
        // Entrusts a house: every field sent (supplement details included) and the uploaded photos.
        s.add("House.confrim", r -> {
            if (r.user() == null) return fail("请先登录");
            for (String k : REQUIRED) if (r.get(k).isEmpty()) return fail("请填写完整的房屋信息");
            JsonObject house = new JsonObject();
            r.p.forEach((k, v) -> {
                if (!PROTOCOL.contains(k)) house.addProperty(k, v);
            });
            house.addProperty("userId", uid(r));
            JsonArray pics = new JsonArray();
            r.files.values().forEach(pics::add);
            house.add("pics", pics);
            s.arr("myHouses").add(house);
            return ok();
        });
    }

    private static String uid(Req r) {
        return r.user().get("userId").getAsString();
    }
}
