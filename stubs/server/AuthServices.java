// Stand-in for the app's server: certification (personal, team, company), picture uploads, team
// members, service types and the avatar.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.ApiServer.fail;
import static server.ApiServer.find;
import static server.ApiServer.nextId;
import static server.ApiServer.ok;

class AuthServices {
    static void register(ApiServer s) {
        // The user's certification; type 0 none, 1 personal, 2 team, 3 company.
        s.add("Mechanic.getAuthDetail", r -> {
            JsonObject info = record(s, r).deepCopy(), city = find(s.arr("openCities"), "cityId", str(info, "cityId"));
            info.addProperty("cityName", city == null ? "" : city.get("cityName").getAsString());
            JsonArray staff = new JsonArray();
            for (String id : str(info, "staffIds").split(","))
                if (find(s.arr("staff"), "id", id) != null) staff.add(find(s.arr("staff"), "id", id));
            info.add("staffList", staff);
            return ok("info", info);
        });
        s.add("Mechanic.uploadPic", r -> r.files.isEmpty() ? fail("请选择图片") : ok("info", r.files.values().iterator().next()));
        s.add("User.setAvatar", r -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            r.user().addProperty("photo", r.files.values().iterator().next());
            return ok("info", r.files.values().iterator().next());
        });
        s.add("Mechanic.personalAuth", r -> submit(s, r, 1, "realname", "idNumber", "phone", "keys", "pics", "cityId"));
        s.add("Mechanic.teamAuth", r -> submit(s, r, 2, "realname", "idNumber", "phone", "keys", "pics", "staffIds", "cityId"));
        s.add("Mechanic.companyAuth", r -> submit(s, r, 3, "companyName", "realname", "idNumber", "phone", "companyAddress", "companyDes", "keys", "pics", "cityId"));
        // Water, ele, then extra licences; an empty slot stays in its place.
        s.add("Mechanic.uploadOtherLicence", r -> {
            record(s, r).add("otherPics", split(r.get("pics")));
            return ok();
        });
        s.add("Mechanic.addStaff", r -> {
            JsonObject staff = new JsonObject();
            staff.addProperty("id", String.valueOf(nextId(s.arr("staff"), "id")));
            staff.addProperty("userId", r.get("userId"));
            staff.addProperty("name", r.get("name"));
            staff.addProperty("mobile", r.get("mobile"));
            s.arr("staff").add(staff);
            return ok("info", staff);
        });
        // Service types are the repair categories: the top ones, or the children of pid.
        s.add("Mechanic.getRepairType", r -> {
            JsonObject parent = find(s.arr("repairPrices"), "id", r.get("pid"));
            JsonArray list = new JsonArray(), all = parent == null ? s.arr("repairPrices") : parent.getAsJsonArray("next");
            String checked = "," + str(record(s, r), "typeIds" + r.get("type")) + ",";
            for (JsonElement e : all) {
                JsonObject t = new JsonObject();
                t.addProperty("id", str(e.getAsJsonObject(), "id"));
                t.addProperty("name", str(e.getAsJsonObject(), "name"));
                t.addProperty("checked", checked.contains("," + t.get("id").getAsString() + ",") ? 1 : 0);
                list.add(t);
            }
            return ok("list", list);
        });
        s.add("Mechanic.setRepairType", r -> {
            record(s, r).addProperty("typeIds" + r.get("type"), r.get("ids"));
            return ok();
        });
    }

    /** The user's certification record, made (type 0) if missing. */
    static JsonObject record(ApiServer s, Req r) {
        JsonObject a = find(s.arr("auths"), "userId", r.get("userId"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", r.get("userId"));
            a.addProperty("type", 0);
            s.arr("auths").add(a);
        }
        return a;
    }

    /** Keeps the fields as the user's certification of the type, to be reviewed (is_enroll 1). */
    static JsonObject submit(ApiServer s, Req r, int type, String... fields) {
        if (find(s.arr("openCities"), "cityId", r.get("cityId")) == null) return fail("服务城市不能为空");
        JsonObject a = record(s, r);
        a.addProperty("type", type);
        for (String f : fields) {
            if (f.equals("pics")) a.add(f, split(r.get(f)));
            else a.addProperty(f, r.get(f));
        }
        r.user().addProperty("is_enroll", 1);
        return ok("message", "提交成功，请等待审核");
    }

    static JsonArray split(String pics) {
        JsonArray a = new JsonArray();
        if (!pics.isEmpty())
            for (String p : pics.split(",", -1)) a.add(p);
        return a;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
