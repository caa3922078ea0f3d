// Stand-in for the app's server: User.* services.
package server;

import com.google.gson.JsonObject;

import static server.ApiServer.fail;
import static server.ApiServer.ok;

class UserServices {
    static void register(ApiServer s) {
        s.add("User.getBaseInfo", r -> r.user() == null ? fail("请先登录") : ok("info", info(r.user())));
    }

    /** The profile the app stores (BaseSysUtils.saveUserInfo), without password and secret. */
    static JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("secret");
        return info;
    }
}
