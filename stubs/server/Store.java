// State of the stand-in server (stubs/server): the data files it starts from (users, clients,
// categories, forms, ads, products, texts) and what clients store in it while it runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {

    static final long TOKEN_LIFETIME_SECONDS = 3600;
    static final long AD_LIFETIME_MILLIS = 30L * 24 * 3600 * 1000;

    static final class User {
        final String id;
        final String username;
        final String email;
        final String password;
        final String phone;
        final boolean verified;
        final JsonObject data;

        User(JsonObject data) {
            this.data = data;
            this.id = data.get("id").getAsString();
            this.username = data.get("username").getAsString();
            this.email = data.get("email").getAsString();
            this.password = data.get("password").getAsString();
            this.phone = data.get("phone").getAsString();
            this.verified = data.get("verified").getAsBoolean();
        }
    }

    /** An access token: a user's (userId set) or a client's (userId null). */
    static final class Session {
        final String clientId;
        final String userId;
        final long expiresAt;

        Session(String clientId, String userId, long expiresAt) {
            this.clientId = clientId;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class Ad {
        String id;
        String categoryId;
        String owner;
        long created;
        long expires;
        String style = "normal";
        JsonObject values = new JsonObject();

        List<String> images() {
            List<String> ids = new ArrayList<>();
            if (values.has("images") && values.get("images").isJsonArray()) {
                values.getAsJsonArray("images").forEach(e -> ids.add(e.getAsString()));
            }
            return ids;
        }
    }

    static final class SavedAd {
        final String id;
        final String adId;
        String note;

        SavedAd(String id, String adId, String note) {
            this.id = id;
            this.adId = adId;
            this.note = note;
        }
    }

    static final class Media {
        String id;
        String group;
        String filename;
        String mimeType;
        byte[] bytes;
        long uploadTime;
        int width;
        int height;
    }

    static final class Message {
        String id;
        String from;
        String to;
        String subject;
        String content;
        long created;
        final Set<String> unreadBy = new HashSet<>();
        final Set<String> deletedBy = new HashSet<>();
        final Set<String> purgedBy = new HashSet<>();
    }

    static final class Conversation {
        String id;
        String adId;
        String subject;
        final List<String> participants = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Set<String> deletedBy = new HashSet<>();
        final Set<String> purgedBy = new HashSet<>();
    }

    final File dataDir;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> clients = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, Ad> ads = new LinkedHashMap<>();
    final Map<String, Map<String, SavedAd>> savedAds = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Map<String, String>> pushTokens = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    final Map<String, JsonObject> selectionTrackings = new LinkedHashMap<>();
    final Map<String, JsonObject> reviews = new LinkedHashMap<>();
    final Set<String> reviewers = new HashSet<>();
    private final Map<String, JsonObject> files = new HashMap<>();
    private int nextId = 1;
    private int nextAdId;

    Store(File dataDir) {
        this.dataDir = dataDir;
        for (JsonElement e : readArray("users.json")) {
            User user = new User(e.getAsJsonObject());
            users.put(user.id, user);
        }
        for (JsonElement e : readArray("clients.json")) {
            clients.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("secret").getAsString());
        }
        for (JsonElement e : readArray("categories.json")) {
            categories.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        int maxAdId = 0;
        for (JsonElement e : readArray("ads.json")) {
            JsonObject o = e.getAsJsonObject();
            Ad ad = new Ad();
            ad.id = o.get("id").getAsString();
            ad.categoryId = o.get("categoryId").getAsString();
            ad.owner = o.get("owner").getAsString();
            ad.created = parseIso(o.get("dateCreated").getAsString());
            ad.expires = ad.created + AD_LIFETIME_MILLIS;
            ad.style = o.has("style") ? o.get("style").getAsString() : "normal";
            ad.values = o.getAsJsonObject("values");
            expandChoices(ad);
            ads.put(ad.id, ad);
            maxAdId = Math.max(maxAdId, Integer.parseInt(ad.id));
        }
        nextAdId = maxAdId + 1;
        for (JsonElement e : readArray("messages.json")) {
            JsonObject o = e.getAsJsonObject();
            Conversation c = new Conversation();
            c.id = o.get("id").getAsString();
            c.adId = o.has("adId") ? o.get("adId").getAsString() : null;
            c.subject = o.get("subject").getAsString();
            o.getAsJsonArray("participants").forEach(p -> c.participants.add(p.getAsString()));
            for (JsonElement me : o.getAsJsonArray("messages")) {
                JsonObject mo = me.getAsJsonObject();
                Message m = new Message();
                m.id = newId("m");
                m.from = mo.get("from").getAsString();
                m.to = mo.get("to").getAsString();
                m.subject = c.subject;
                m.content = mo.get("content").getAsString();
                m.created = parseMessageDate(mo.get("createDate").getAsString());
                if (mo.has("unread") && mo.get("unread").getAsBoolean()) {
                    m.unreadBy.add(m.to);
                }
                c.messages.add(m);
            }
            conversations.put(c.id, c);
        }
    }

    /* Files */

    /** A data file as parsed JSON, read once; callers that change it work on a deepCopy(). */
    JsonElement file(String name) {
        return files.computeIfAbsent(name, n -> {
            JsonObject holder = new JsonObject();
            holder.add("v", readJson(n));
            return holder;
        }).get("v");
    }

    boolean hasFile(String name) {
        return new File(dataDir, name).isFile();
    }

    private JsonElement readJson(String name) {
        try {
            byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
            return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read data file " + name + " in " + dataDir.getAbsolutePath(), e);
        }
    }

    private JsonArray readArray(String name) {
        return readJson(name).getAsJsonArray();
    }

    /**
     * The form document of a kind ("ad-structure", "filter-layout", ...) for a category: the file
     * of the category or of its nearest ancestor that has one, else the kind's default file.
     */
    JsonObject form(String kind, String categoryId) {
        for (String id = categoryId; id != null && categories.containsKey(id); id = parentOf(id)) {
            if (hasFile("forms/" + kind + "-" + id + ".json")) {
                return file("forms/" + kind + "-" + id + ".json").getAsJsonObject();
            }
        }
        return file("forms/" + kind + ".json").getAsJsonObject();
    }

    /** The main structure elements of a form document. */
    static JsonArray elements(JsonObject formDocument) {
        return formDocument.getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("elements");
    }

    /** The value of a products.json-like map for a category: its own entry, an ancestor's, else "default". */
    JsonObject byCategory(String fileName, String categoryId) {
        JsonObject map = file(fileName).getAsJsonObject();
        for (String id = categoryId; id != null && categories.containsKey(id); id = parentOf(id)) {
            if (map.has(id)) {
                return map.getAsJsonObject(id);
            }
        }
        return map.getAsJsonObject("default");
    }

    /* Categories */

    String parentOf(String categoryId) {
        JsonObject c = categories.get(categoryId);
        return c == null ? null : c.get("parentId").getAsString();
    }

    List<String> childrenOf(String categoryId) {
        List<String> children = new ArrayList<>();
        categories.forEach((id, c) -> {
            if (c.get("parentId").getAsString().equals(categoryId)) {
                children.add(id);
            }
        });
        return children;
    }

    boolean isLeaf(String categoryId) {
        return childrenOf(categoryId).isEmpty();
    }

    /** True when the category is the ancestor itself or below it; every category is below "0". */
    boolean isUnder(String categoryId, String ancestorId) {
        if ("0".equals(ancestorId)) {
            return true;
        }
        for (String id = categoryId; id != null; id = parentOf(id)) {
            if (id.equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    String title(String categoryId) {
        JsonObject c = categories.get(categoryId);
        return c == null ? "" : c.get("title").getAsString();
    }

    /** "Vehicles > Cars" */
    String breadcrumbs(String categoryId) {
        List<String> titles = new ArrayList<>();
        for (String id = categoryId; id != null && categories.containsKey(id); id = parentOf(id)) {
            titles.add(0, title(id));
        }
        return String.join(" > ", titles);
    }

    /* Tokens */

    Session session(String accessToken) {
        Session s = sessions.get(accessToken);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(accessToken);
            s = null;
        }
        return s;
    }

    /** Issues an access token (and for a user a refresh token) in the token endpoint's shape. */
    JsonObject issueToken(String clientId, String userId, String scope) {
        String access = UUID.randomUUID().toString().replace("-", "");
        sessions.put(access, new Session(clientId, userId, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        token.addProperty("scope", scope);
        if (userId != null) {
            String refresh = UUID.randomUUID().toString().replace("-", "");
            refreshTokens.put(refresh, new Session(clientId, userId, Long.MAX_VALUE));
            token.addProperty("refresh_token", refresh);
        }
        return token;
    }

    User userByLogin(String login) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(login) || u.email.equalsIgnoreCase(login)) {
                return u;
            }
        }
        return null;
    }

    /* Ads */

    synchronized String newAdId() {
        return String.valueOf(nextAdId++);
    }

    synchronized String newId(String prefix) {
        return prefix + nextId++;
    }

    /**
     * Seed values name choices by id ("used"); the app reads and sends the whole choice resource,
     * so those become the choice of the category's ad form, marked selected.
     */
    private void expandChoices(Ad ad) {
        for (JsonElement e : elements(form("ad-structure", ad.categoryId))) {
            JsonObject element = e.getAsJsonObject();
            String key = element.get("id").getAsString();
            JsonElement value = ad.values.get(key);
            JsonObject choice = value != null && value.isJsonPrimitive()
                ? choice(element, value.getAsString()) : null;
            if (choice != null) {
                choice.getAsJsonObject("attributes").addProperty("selected", true);
                ad.values.add(key, choice);
            }
        }
    }

    /** A copy of the element's choice with that id, or null. */
    static JsonObject choice(JsonObject element, String id) {
        JsonObject attributes = element.getAsJsonObject("attributes");
        if (attributes != null && attributes.has("choices")) {
            for (JsonElement c : attributes.getAsJsonArray("choices")) {
                if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                    return c.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /* Values as the forms send them: text, numbers, money, choices and lists. */

    static Double number(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (v.isJsonObject()) {
            return v.getAsJsonObject().has("amount") ? number(v.getAsJsonObject().get("amount")) : null;
        }
        if (v.isJsonPrimitive()) {
            try {
                return Double.valueOf(v.getAsString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The ids of the selected choices of a value (a choice resource, a list or plain ids). */
    static List<String> choiceIds(JsonElement v) {
        List<String> ids = new ArrayList<>();
        if (v == null || v.isJsonNull()) {
            return ids;
        }
        if (v.isJsonArray()) {
            v.getAsJsonArray().forEach(e -> ids.addAll(choiceIds(e)));
        } else if (v.isJsonObject()) {
            JsonObject o = v.getAsJsonObject();
            JsonObject attributes = o.has("attributes") && o.get("attributes").isJsonObject() ? o.getAsJsonObject("attributes") : null;
            boolean selected = attributes == null || !attributes.has("selected") || attributes.get("selected").getAsBoolean();
            if (selected && o.has("id") && !o.get("id").isJsonNull()) {
                ids.add(o.get("id").getAsString());
            }
        } else {
            ids.add(v.getAsString());
        }
        return ids;
    }

    /** The text a value shows: a string, a number, a choice's label or the labels of a list. */
    static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return "";
        }
        if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            return p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())
                ? String.valueOf(p.getAsLong()) : p.getAsString();
        }
        if (v.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            v.getAsJsonArray().forEach(e -> parts.add(text(e)));
            return String.join(", ", parts);
        }
        JsonObject o = v.getAsJsonObject();
        JsonObject attributes = o.has("attributes") && o.get("attributes").isJsonObject() ? o.getAsJsonObject("attributes") : null;
        if (attributes != null && choiceIds(v).isEmpty()) {
            return "";
        }
        return attributes != null && attributes.has("label") && !attributes.get("label").isJsonNull() ? attributes.get("label").getAsString() : "";
    }

    /* Dates */

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseIso(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + s, e);
        }
    }

    /** The shell's message date, "yyyy-MM-dd'T'HH:mm:ssZ" (e.g. 2024-05-20T10:02:00+0000). */
    static String messageDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseMessageDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + s, e);
        }
    }
}
