// Stand-in for the app's server: App.* services (start config, published version).
package server;

import com.google.gson.JsonObject;

import static server.ApiServer.ok;

class AppServices {
    static void register(ApiServer s) {
        // data.config's fields, the *_url values of its list made absolute on this server.
        s.add("App.getInitConfig", r -> {
            JsonObject reply = ok(), config = s.data.getAsJsonObject("config").deepCopy(), list = config.getAsJsonObject("list");
            for (String k : list.keySet())
                if (k.endsWith("_url")) list.addProperty(k, s.url() + list.get(k).getAsString());
            for (String k : config.keySet()) reply.add(k, config.get(k));
            return reply;
        });
        s.add("App.getAndroidVersion", r -> {
            JsonObject info = s.data.getAsJsonObject("androidVersion").deepCopy();
            info.addProperty("appDownloadUrl", s.url() + info.get("appDownloadUrl").getAsString());
            return ok("info", info);
        });
    }
}
