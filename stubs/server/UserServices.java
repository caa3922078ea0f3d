// Stand-in for the app's server: User.* services.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

import static server.ApiServer.*;

class UserServices {
    static void register(ApiServer s) {
        s.user("User.getBaseInfo", (r, u) -> ok("info", info(u)));
        // SMS gateway stand-in: the code is printed and kept under smsCodes; the reply does not carry it.
        s.add("User.getToken", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(s).addProperty(r.get("mobile"), code);
            System.out.println("SMS to " + r.get("mobile") + ": " + code);
            return ok();
        });
        s.add("User.mobileLogin", r -> code(s, r) ? login(byMobile(s, r)) : fail("验证码错误"));
        s.add("User.login", r -> {
            JsonObject u = byMobile(s, r);
            return u != null && u.get("password").getAsString().equals(r.get("passwd")) ? login(u) : fail("手机号或密码错误");
        });
        s.add("User.thirdLoginCheck", r -> login(find(s.arr("users"), "openid_" + r.get("loginType"), r.get("tokenId"))));
        s.add("User.thirdLoginBond", r -> {
            if (!code(s, r)) return fail("验证码错误");
            JsonObject u = byMobile(s, r);
            if (u == null) {
                u = newUser(s, r.get("mobile"), r.get("password"));
                u.addProperty("nickname", r.get("nickname"));
                u.addProperty("sex", r.get("gender"));
                u.addProperty("photo", r.get("avatarUrl"));
                u.addProperty("inviteCode", r.get("inviteCode"));
            } else if (!u.get("password").getAsString().equals(r.get("password"))) return fail("密码错误");
            u.addProperty("openid_" + r.get("loginType"), r.get("tokenId"));
            return login(u);
        });
        // A new secret ends the session: requests signed with the old one get 401.
        s.user("User.logout", (r, u) -> {
            u.addProperty("secret", Long.toHexString(RANDOM.nextLong()));
            return ok();
        });
        s.add("User.register", r -> {
            if (byMobile(s, r) != null) return fail("该手机号已注册");
            if (!code(s, r)) return fail("验证码错误");
            newUser(s, r.get("mobile"), r.get("passwd"));
            return ok();
        });
        s.add("User.reset", r -> {
            JsonObject u = byMobile(s, r);
            if (u == null) return fail("该手机号未注册");
            if (!code(s, r)) return fail("验证码错误");
            u.addProperty("password", r.get("passwd"));
            return ok();
        });
        s.user("User.changePassword", (r, u) -> {
            if (!u.get("password").getAsString().equals(r.get("oldPasswd"))) return fail("原密码错误");
            u.addProperty("password", r.get("passwd"));
            return ok();
        });
    }

    private static final Random RANDOM = new Random();

    static JsonObject codes(ApiServer s) {
        if (!s.data.has("smsCodes")) s.data.add("smsCodes", new JsonObject());
        return s.data.getAsJsonObject("smsCodes");
    }

    /** Whether token is the last code sent to mobile; a matching code is used up. */
    static boolean code(ApiServer s, Req r) {
        JsonObject codes = codes(s);
        if (!codes.has(r.get("mobile")) || !codes.get(r.get("mobile")).getAsString().equals(r.get("token"))) return false;
        codes.remove(r.get("mobile"));
        return true;
    }

    static JsonObject byMobile(ApiServer s, Req r) {
        return find(s.arr("users"), "mobile", r.get("mobile"));
    }

    /** A new account with an empty profile (password: md5), added to users. */
    static JsonObject newUser(ApiServer s, String mobile, String password) {
        JsonObject u = JsonParser.parseString("{sex:'0',photo:'',personalSign:'',cashBalance:'0.00',leverInfo:false,userSign:'0',"
                + "is_pay:0,is_enroll:0,status:0,integrateTotal:'0',integrateOld:'0',mechanicScore:'0'}").getAsJsonObject();
        u.addProperty("userId", String.valueOf(nextId(s.arr("users"), "userId")));
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", mobile);
        u.addProperty("password", password);
        u.addProperty("secret", Long.toHexString(RANDOM.nextLong()));
        u.add("hxAccount", JsonParser.parseString("{username:'js" + mobile + "'}"));
        s.arr("users").add(u);
        return u;
    }

    /** The login reply: the profile with the user's secret; refused when there is no such user. */
    static JsonObject login(JsonObject u) {
        if (u == null) return fail("用户不存在");
        JsonObject info = info(u);
        info.addProperty("secret", u.get("secret").getAsString());
        return ok("info", info);
    }

    /** The profile the app stores (BaseSysUtils.saveUserInfo), without password and secret. */
    static JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("secret");
        return info;
    }
}
