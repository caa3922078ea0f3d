// Stand-in for the app's server: one request's fields and uploaded files, with helpers for services.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Req {
    public final ApiServer server;
    /** The text fields. */
    public final Map<String, String> p = new HashMap<>();
    /** Multipart file parts: part name -> URL under which the server serves the saved file. */
    public final Map<String, String> files = new TreeMap<>();

    Req(ApiServer server, HttpExchange x) throws IOException {
        this.server = server;
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            for (String part : new String(body, ISO_8859_1).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part.substring(0, h));
                if (!m.find()) continue;
                if (m.group(3) == null) {
                    p.put(m.group(1), new String(value, UTF_8));
                } else {
                    String name = System.nanoTime() + "_" + m.group(3);
                    Files.write(server.files.toPath().resolve(name), value);
                    files.put(m.group(1), server.url() + "files/" + name);
                }
            }
        } else {
            for (String kv : new String(body, UTF_8).split("&"))
                if (kv.indexOf('=') > 0)
                    p.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), UTF_8), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
        }
    }

    /** The field's value, "" if not sent. */
    public String get(String key) {
        return p.getOrDefault(key, "");
    }

    public int num(String key, int dflt) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The user named by userId (its secret was checked); null if none. */
    public JsonObject user() {
        return ApiServer.find(server.arr("users"), "userId", get("userId"));
    }

    /** The user's entries of the top-level array key. */
    public JsonArray mine(String key) {
        return ApiServer.all(server.arr(key), "userId", get("userId"));
    }

    /** Page pageIndex (from 1) of pageSize (default 10) items of all. */
    public JsonArray page(JsonArray all) {
        int size = num("pageSize", 10), from = Math.max(num("pageIndex", 1) - 1, 0) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
        return page;
    }

    /** total and this page of all as list. */
    public JsonObject paged(JsonArray all) {
        return ApiServer.obj("total", all.size(), "list", page(all));
    }
}
