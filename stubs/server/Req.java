// Request and response helper of the stand-in server (stubs/server): query, form, JSON and
// bearer-token reading, JSON answers and the error bodies of the three APIs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Req {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Ends a request with a status and a JSON body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    final HttpExchange ex;
    final Store store;
    final String method;
    /** The path without the leading slash, e.g. "1.0.0/user/me". */
    final String path;
    final Map<String, List<String>> query;
    Matcher match;
    private byte[] body;

    Req(HttpExchange ex, Store store) {
        this.ex = ex;
        this.store = store;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getRawPath().substring(1);
        this.query = parsePairs(ex.getRequestURI().getRawQuery());
    }

    /** A path group of the matched route, decoded. */
    String group(int i) {
        return decode(match.group(i));
    }

    String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The base URL the client used, e.g. "http://127.0.0.1:8080/". */
    String base() {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    byte[] body() throws IOException {
        if (body == null) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    /** The form fields of a form-urlencoded body, first value of each. */
    Map<String, String> form() throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : parsePairs(new String(body(), StandardCharsets.UTF_8)).entrySet()) {
            fields.put(e.getKey(), e.getValue().get(0));
        }
        return fields;
    }

    JsonObject json() throws IOException {
        try {
            JsonElement json = new JsonParser().parse(new String(body(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw apiError(400, "The body is not a JSON object.");
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The session of the bearer token; 401 when it is missing, unknown or expired. */
    Store.Session token() {
        String auth = header("Authorization");
        Store.Session session = auth != null && auth.startsWith("Bearer ")
            ? store.session(auth.substring(7).trim()) : null;
        if (session == null) {
            throw apiError(401, "The access token is missing, invalid or expired.");
        }
        return session;
    }

    /** A logged-in user's session; a client token gets 403. */
    Store.User user() {
        Store.Session session = token();
        if (session.userId == null) {
            throw apiError(403, "This needs a logged-in user.");
        }
        return store.users.get(session.userId);
    }

    void send(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        if (status == 204) {
            ex.sendResponseHeaders(204, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Error body of the resource and device APIs: {"errors": [{"status", "detail"}]}. */
    static HttpError apiError(int status, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(status));
        error.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new HttpError(status, body);
    }

    static Map<String, List<String>> parsePairs(String raw) {
        Map<String, List<String>> pairs = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                pairs.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return pairs;
    }

    static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
