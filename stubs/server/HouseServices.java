// Stand-in for the app's server: House.* services (listings, filters, trusteeship parameters,
// collected houses, houses entrusted by each user).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static server.ApiServer.*;

class HouseServices {
    /** What an entrusted house must have (TrusteeshipActivity asks for each). */
    private static final List<String> REQUIRED = Arrays.asList("linkName", "linkMobile", "cityId", "houseName", "address", "houseType", "serviceType", "areas");
    private static final List<String> PROTOCOL = Arrays.asList("service", "time", "key", "mechanic", "versionNumber", "mechanicId", "userId", "sign");

    static void register(ApiServer s) {
        s.add("House.getList", r -> ok("list", r.page(all(s.arr("houses"), "type", r.get("type")))));
        s.add("House.getSearch", r -> {
            JsonElement child = s.data.getAsJsonObject("houseSearch").get(r.get("type"));
            return child == null ? fail("没有该类房源") : ok("info", obj("area", s.data.get("houseAreas"), "child", child));
        });
        s.add("House.getHouseParam", r -> ok("info", s.data.get("houseParam")));
        s.user("House.getCollectList", (r, u) -> {
            JsonArray all = new JsonArray(), ids = s.data.getAsJsonObject("houseCollects").getAsJsonArray(r.get("userId"));
            if (ids != null) for (JsonElement id : ids) all.add(find(s.arr("houses"), "house_id", id.getAsString()));
            return ok("total", all.size(), "list", r.page(all));
        });
        s.user("House.getMyList", (r, u) -> ok("list", r.mine("myHouses")));
        // Entrusts a house: every field sent (supplement details included) and the uploaded photos.
        s.user("House.confrim", (r, u) -> {
            for (String k : REQUIRED) if (r.get(k).isEmpty()) return fail("请填写完整的房屋信息");
            JsonObject house = new JsonObject();
            r.p.forEach((k, v) -> {
                if (!PROTOCOL.contains(k)) house.addProperty(k, v);
            });
            house.addProperty("userId", r.get("userId"));
            JsonArray pics = new JsonArray();
            r.files.values().forEach(pics::add);
            house.add("pics", pics);
            s.arr("myHouses").add(house);
            return ok();
        });
    }
}
