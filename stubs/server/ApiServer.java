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
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    public interface Service {
        JsonObject handle(Req r) throws Exception;
    }

    /** The whole state; services read and change it. */
    public final JsonObject data;
    /** Uploaded (and published) files, served under /files/. */
    public final File files;
    /** Requests refused for their key or sign. */
    public int refused;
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

    /** The top-level array of the state under key, made if missing. */
    public JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** A reply with code 0 and the given field/value pairs (values: JSON elements, strings, numbers, beans). */
    public static JsonObject ok(Object... kv) {
        JsonObject o = fail("ok");
        o.addProperty("code", 0);
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    /** A refusal: code 1 and the message the app shows. */
    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        return o;
    }

    /** The first object of a whose field, as text, equals value; null if none. */
    public static JsonObject find(JsonArray a, String field, String value) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** One more than the largest numeric field in a. */
    public static int nextId(JsonArray a, String field) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max + 1;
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
        JsonObject user = r.get("userId").isEmpty() ? null : find(arr("users"), "userId", r.get("userId")), reply = new JsonObject();
        Map<String, String> signed = new TreeMap<>(r.p);
        signed.remove("sign");
        if (user != null) signed.put("secret", user.get("secret").getAsString());
        String text = "";
        for (Map.Entry<String, String> e : signed.entrySet())
            if (!e.getValue().isEmpty()) text += (text.isEmpty() ? "" : "&") + e.getKey() + "=" + e.getValue();
        Service service = services.get(r.get("service"));
        if (!ApiConstants.Api.KEY.equals(r.get("key")) || !md5(text).equals(r.get("sign")) || user == null && !r.get("userId").isEmpty()) {
            refused++;
            reply.addProperty("ret", ApiConstants.Api.KEY.equals(r.get("key")) && !r.get("userId").isEmpty() ? 401 : 400);
        } else if (service == null) {
            reply.addProperty("ret", 404);
        } else {
            reply.addProperty("ret", 200);
            reply.add("data", service.handle(r));
        }
        return reply;
    }
}
