// Stand-in for the app's server: a JDK HttpServer on 127.0.0.1 that checks the sign as
// core.http.HttpsClient makes it, keeps its state in memory (loaded from data.json) and answers the
// services that the *Services classes register. GET /files/<name> serves uploads, /page/<name> pages.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valdemex.core.http.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    public interface Service {
        JsonObject handle(Req r) throws Exception;
    }

    public interface UserService {
        JsonObject handle(Req r, JsonObject user) throws Exception;
    }

    /** The whole state; services read and change it. */
    public final JsonObject data;
    /** Uploaded (and published) files, served under /files/. */
    public final File files;
    /** Requests refused for their key or sign. */
    public int refused;
    private static final Gson GSON = new Gson();
    private final Map<String, Service> services = new HashMap<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), UTF_8)).getAsJsonObject();
        files = Files.createTempDirectory("server").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        AppServices.register(this);
        UserServices.register(this);
        OrderServices.register(this);
        MallServices.register(this);
        WalletServices.register(this);
        AuthServices.register(this);
        GoodsServices.register(this);
        MineServices.register(this);
        HouseServices.register(this);
        MallOrderServices.register(this);
        HomeServices.register(this);
        http.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void add(String service, Service handler) {
        services.put(service, handler);
    }

    /** Registers a service that acts for the signed-in user (Req.user()): refused when there is none. */
    public void user(String service, UserService handler) {
        add(service, r -> r.user() == null ? fail("请先登录") : handler.handle(r, r.user()));
    }

    /** The top-level array of the state under key, made if missing. */
    public JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** An object of the field/value pairs (values: JSON elements, strings, numbers, beans). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A reply with code 0 and the given field/value pairs (message "ok" unless given). */
    public static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", 0);
        if (!o.has("message")) o.addProperty("message", "ok");
        return o;
    }

    /** A refusal: code 1 and the message the app shows. */
    public static JsonObject fail(String message) {
        return obj("code", 1, "message", message);
    }

    /** The objects of a whose fields, as text, equal the values (field, value, ...); a missing field never matches. */
    public static JsonArray all(JsonArray a, String... fv) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            boolean same = true;
            for (int i = 0; i < fv.length; i += 2) same &= e.getAsJsonObject().has(fv[i]) && str(e, fv[i]).equals(fv[i + 1]);
            if (same) out.add(e);
        }
        return out;
    }

    /** The first of all(a, fv); null if none. */
    public static JsonObject find(JsonArray a, String... fv) {
        JsonArray found = all(a, fv);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** The field of o as text, "" if missing. */
    public static String str(JsonElement o, String field) {
        JsonElement v = o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The amount with two decimals. */
    public static String money(Object amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One more than the largest numeric field in a. */
    public static int nextId(JsonArray a, String field) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max + 1;
    }

    /** The sign of the fields: md5 of their sorted non-empty k=v pairs joined by "&". */
    public static String sign(Map<String, String> fields) throws Exception {
        String text = "";
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet())
            if (!e.getValue().isEmpty()) text += (text.isEmpty() ? "" : "&") + e.getKey() + "=" + e.getValue();
        return md5(text);
    }

    public static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/files/") && new File(files, path.substring(7)).isFile()) {
                body = Files.readAllBytes(new File(files, path.substring(7)).toPath());
                type = "application/octet-stream";
            } else if (path.startsWith("/page/") && data.getAsJsonObject("pages").has(path.substring(6))) {
                String title = data.getAsJsonObject("pages").get(path.substring(6)).getAsString();
                body = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (x.getRequestMethod().equals("POST")) {
                body = answer(new Req(this, x)).toString().getBytes(UTF_8);
            } else {
                body = "not found".getBytes(UTF_8);
                status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = ("{\"ret\":500,\"msg\":\"" + e + "\"}").getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks key and sign (secret = the stored secret of the user named by userId), then runs the service. */
    private JsonObject answer(Req r) throws Exception {
        JsonObject user = r.user();
        Map<String, String> signed = new HashMap<>(r.p);
        signed.remove("sign");
        if (user != null) signed.put("secret", str(user, "secret"));
        Service service = services.get(r.get("service"));
        if (!ApiConstants.Api.KEY.equals(r.get("key")) || !sign(signed).equals(r.get("sign")) || user == null && !r.get("userId").isEmpty()) {
            refused++;
            return obj("ret", ApiConstants.Api.KEY.equals(r.get("key")) && !r.get("userId").isEmpty() ? 401 : 400);
        }
        return service == null ? obj("ret", 404) : obj("ret", 200, "data", service.handle(r));
    }
}
