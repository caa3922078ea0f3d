// Stand-in for the app's server: the technician's home page (Index.mechanicIndex), the stories, the
// FAQ, and the published build (files/jsy_js.apk: the resource APK the build made, linked in).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import static server.ApiServer.*;

class HomeServices {
    static void register(ApiServer s) throws IOException {
        Properties build = new Properties();
        build.load(ApiServer.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        Files.createSymbolicLink(new File(s.files, "jsy_js.apk").toPath(), Paths.get(build.getProperty("android_resource_apk")).toAbsolutePath());
        // The technician's finished orders and what they came to; all products, 8 a page in the app.
        s.add("Index.mechanicIndex", r -> {
            List<JsonObject> done = MineServices.done(s, r.get("userId"), "");
            JsonArray goods = new JsonArray();
            for (JsonElement p : s.arr("products")) goods.add(MallServices.item(p.getAsJsonObject()));
            return ok("info", obj("top_ads", linked(s, "homeAds", "outLinkOrId", 10), "top_order", obj("orderCounts", String.valueOf(done.size()),
                    "orderMoney", MineServices.income(done)), "goods_list", goods, "mechanic_list", linked(s, "mechanicStories", "webUrl", 4), "faq_list", linked(s, "faqs", "pageUrl", 3)));
        });
        s.add("Mechanic.mechanicList", r -> ok("info", r.paged(linked(s, "mechanicStories", "webUrl", Integer.MAX_VALUE))));
        s.add("App.getFAQlist", r -> ok("list", r.paged(linked(s, "faqs", "pageUrl", Integer.MAX_VALUE))));
    }

    /** The first n objects under key, their link field, where they have one, made absolute on this server. */
    static JsonArray linked(ApiServer s, String key, String link, int n) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr(key)) {
            if (out.size() == n) break;
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has(link)) o.addProperty(link, s.url() + str(o, link));
            out.add(o);
        }
        return out;
    }
}
