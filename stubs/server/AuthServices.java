// Stand-in for the app's server: certification (personal, team, company), picture uploads, team
// members, service types and the avatar.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.ApiServer.*;

class AuthServices {
    static void register(ApiServer s) {
        // The user's certification; type 0 none, 1 personal, 2 team, 3 company.
        s.user("Mechanic.getAuthDetail", (r, u) -> {
            JsonObject info = record(s, r).deepCopy(), city = find(s.arr("openCities"), "cityId", str(info, "cityId"));
            info.addProperty("cityName", city == null ? "" : city.get("cityName").getAsString());
            JsonArray staff = new JsonArray();
            for (String id : str(info, "staffIds").split(","))
                if (find(s.arr("staff"), "id", id) != null) staff.add(find(s.arr("staff"), "id", id));
            info.add("staffList", staff);
            return ok("info", info);
        });
        s.user("Mechanic.uploadPic", (r, u) -> r.files.isEmpty() ? fail("请选择图片") : ok("info", r.files.values().iterator().next()));
        s.user("User.setAvatar", (r, u) -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            u.addProperty("photo", r.files.values().iterator().next());
            return ok("info", r.files.values().iterator().next());
        });
        s.user("Mechanic.personalAuth", (r, u) -> submit(s, r, 1, "realname", "idNumber", "phone", "keys", "pics", "cityId"));
        s.user("Mechanic.teamAuth", (r, u) -> submit(s, r, 2, "realname", "idNumber", "phone", "keys", "pics", "staffIds", "cityId"));
        s.user("Mechanic.companyAuth", (r, u) -> submit(s, r, 3, "companyName", "realname", "idNumber", "phone", "companyAddress", "companyDes", "keys", "pics", "cityId"));
        // Water, ele, then extra licences; an empty slot stays in its place.
        s.user("Mechanic.uploadOtherLicence", (r, u) -> {
            record(s, r).add("otherPics", split(r.get("pics")));
            return ok();
        });
        s.user("Mechanic.addStaff", (r, u) -> {
            JsonObject staff = obj("id", String.valueOf(nextId(s.arr("staff"), "id")), "userId", r.get("userId"), "name", r.get("name"), "mobile", r.get("mobile"));
            s.arr("staff").add(staff);
            return ok("info", staff);
        });
        // Service types are the repair categories: the top ones, or the children of pid.
        s.user("Mechanic.getRepairType", (r, u) -> {
            JsonObject parent = find(s.arr("repairPrices"), "id", r.get("pid"));
            JsonArray list = new JsonArray(), all = parent == null ? s.arr("repairPrices") : parent.getAsJsonArray("next");
            String checked = "," + str(record(s, r), "typeIds" + r.get("type")) + ",";
            for (JsonElement e : all) list.add(obj("id", str(e, "id"), "name", str(e, "name"), "checked", checked.contains("," + str(e, "id") + ",") ? 1 : 0));
            return ok("list", list);
        });
        s.user("Mechanic.setRepairType", (r, u) -> {
            record(s, r).addProperty("typeIds" + r.get("type"), r.get("ids"));
            return ok();
        });
    }

    /** The user's certification record, made (type 0) if missing. */
    static JsonObject record(ApiServer s, Req r) {
        JsonObject a = find(s.arr("auths"), "userId", r.get("userId"));
        if (a == null) s.arr("auths").add(a = obj("userId", r.get("userId"), "type", 0));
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
}
