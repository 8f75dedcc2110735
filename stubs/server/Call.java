// Backend stand-in: one request to the stand-in server, with its parameters, body, caller and answer.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

class Call {
    static class Refused extends RuntimeException {
        final int status;
        final String tag;

        Refused(int status, String tag, String message) {
            super(message);
            this.status = status;
            this.tag = tag;
        }
    }

    final BrokerServer srv;
    final HttpExchange ex;
    private final Matcher path;
    final byte[] body;
    private final Map<String, List<String>> query;
    private JsonObject json;

    Call(BrokerServer srv, HttpExchange ex, Matcher path) throws IOException {
        this.srv = srv;
        this.ex = ex;
        this.path = path;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        body = out.toByteArray();
        query = decode(ex.getRequestURI().getRawQuery());
    }

    static Refused refuse(int status, String message) {
        return new Refused(status, "Failed", message);
    }

    /** Name (lower case) -> values of a query string or form body. */
    static Map<String, List<String>> decode(String s) throws UnsupportedEncodingException {
        Map<String, List<String>> out = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], "UTF-8").toLowerCase();
            if (!out.containsKey(key)) out.put(key, new ArrayList<String>());
            out.get(key).add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return out;
    }

    String arg(int i) {
        return path.group(i);
    }

    /** A query parameter's values, repeated or comma-separated, blanks dropped. */
    List<String> params(String name) {
        List<String> out = new ArrayList<>();
        List<String> raw = query.get(name.toLowerCase());
        for (String v : raw == null ? new ArrayList<String>() : raw) {
            for (String part : v.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    String param(String name) {
        List<String> raw = query.get(name.toLowerCase());
        return raw == null || raw.get(0).isEmpty() ? null : raw.get(0);
    }

    int param(String name, int def) {
        String v = param(name);
        return v == null ? def : Integer.parseInt(v);
    }

    /** A key of the JSON body as a string (null when absent). */
    String str(String key) {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The caller, by its bearer token. */
    JsonObject user() {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String userId = auth == null ? null : srv.tokens.get(auth.replaceFirst("(?i)^Bearer\\s+", ""));
        if (userId == null) throw new Refused(401, "Unauthorized", "请先登录");
        return srv.byId("Users", userId);
    }

    void ok(JsonElement result) throws IOException {
        BrokerServer.send(ex, 200, BrokerServer.envelope("Success", null, result));
    }

    void ok() throws IOException {
        ok(new JsonObject());
    }

    /** Answers a page of items in the paged-list shape. */
    void page(List<JsonObject> items) throws IOException {
        int page = Math.max(1, param("page", 1)), size = Math.max(1, param("pageSize", 8));
        List<JsonObject> part = items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size));
        ok(BrokerServer.obj("TotalCount", items.size(), "ItemsCount", part.size(), "PageIndex", page, "PageSize", size,
                "PageMax", (items.size() + size - 1) / size, "Items", BrokerServer.GSON.toJsonTree(part)));
    }

    void html(String title, String content) throws IOException {
        BrokerServer.send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
