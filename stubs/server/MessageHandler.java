// The shell's API on the stand-in server (stubs/server): each user's conversations and messages
// (inbox, trash, unread marks), the owner of an ad, push registration and an ad's gallery.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class MessageHandler {

    static final int PAGE_SIZE = 20;

    private final Store store;

    MessageHandler(StubServer server) {
        this.store = server.store;
        String container = "messages/conversation/list/container/";
        server.route("GET", container + "INBOX/rows/0", this::counts);
        server.route("GET", container + "([^/]+)(?:/page/(\\d+))?", this::conversations);
        server.route("GET", "messages/message/list/container/([^/]+)/id/([^/]+)(?:/page/(\\d+))?", this::messages);
        server.route("GET", "messages/info/owner/ad/([^/]+)", this::owner);
        server.route("GET", "messages/info/conversation/ad/([^/]+)", r -> conversationRef(r, r.group(1), null));
        server.route("GET", "messages/info/u2u/profile/([^/]+)", r -> conversationRef(r, null, r.group(1)));
        server.route("POST", "messages/message/create", this::create);
        server.route("PUT", "messages/conversation/mark", this::markRead);
        server.route("DELETE", "messages/message/(delete|purge)/message/([^/]+)", this::removeMessage);
        server.route("DELETE", "messages/conversation/(delete|purge)", this::removeConversation);
        server.route("PUT", "messages/conversation/undelete", this::undelete);
        server.route("POST", "push/device/register", this::registerPush);
        server.route("GET", "gallery/document/id/([^/]+)", this::gallery);
    }

    private static Store.User user(Req r) {
        try {
            return r.user();
        } catch (Req.HttpError e) {
            throw JsonApi.legacyError(e.status, "unauthorized", "Please log in to use messages.");
        }
    }

    /* What a user sees: the inbox holds conversations not moved to the trash, the trash those
       moved there and single deleted messages; purged ones are gone for that user. */

    private static boolean inTrash(Store.Conversation c, Store.Message m, String userId) {
        return c.deletedBy.contains(userId) || m.deletedBy.contains(userId);
    }

    private static List<Store.Message> visible(Store.Conversation c, String userId, boolean trash) {
        List<Store.Message> messages = new ArrayList<>();
        if (c.participants.contains(userId) && !c.purgedBy.contains(userId)) {
            for (Store.Message m : c.messages) {
                if (!m.purgedBy.contains(userId) && inTrash(c, m, userId) == trash) {
                    messages.add(m);
                }
            }
        }
        return messages;
    }

    private static boolean isTrash(String container) {
        if (!container.equals("INBOX") && !container.equals("TRASH")) {
            throw JsonApi.legacyError(404, "unknown_container", "Unknown message folder " + container + ".");
        }
        return container.equals("TRASH");
    }

    private Store.Conversation conversation(String id, Store.User user) {
        Store.Conversation c = id == null ? null : store.conversations.get(id);
        if (c == null || !c.participants.contains(user.id) || c.purgedBy.contains(user.id)) {
            throw JsonApi.legacyError(404, "non_existing_id", "This conversation does not exist.");
        }
        return c;
    }

    private static JsonObject message(Store.Message m, String conversationId) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.id);
        o.addProperty("subject", m.subject);
        o.addProperty("content", m.content);
        o.addProperty("createDate", Store.messageDate(m.created));
        o.addProperty("from", m.from);
        JsonArray to = new JsonArray();
        to.add(m.to);
        o.add("to", to);
        JsonArray unread = new JsonArray();
        m.unreadBy.forEach(unread::add);
        o.add("unreadBy", unread);
        if (conversationId != null) {
            o.addProperty("conversationId", conversationId);
        }
        return o;
    }

    private static JsonObject paginator(String next) {
        JsonObject paginator = new JsonObject();
        paginator.addProperty("next", next);
        JsonObject meta = new JsonObject();
        meta.add("paginator", paginator);
        return meta;
    }

    /** The unread conversations of the inbox and the trash. */
    private void counts(Req r) throws IOException {
        Store.User user = user(r);
        JsonObject containers = new JsonObject();
        for (String container : new String[] {"INBOX", "TRASH"}) {
            long unread = store.conversations.values().stream()
                .filter(c -> visible(c, user.id, container.equals("TRASH")).stream().anyMatch(m -> m.unreadBy.contains(user.id)))
                .count();
            JsonObject count = new JsonObject();
            count.addProperty("unread", unread);
            containers.add(container, count);
        }
        JsonObject body = JsonApi.legacy(new JsonArray(), null);
        body.getAsJsonObject("response").add("containers", containers);
        r.send(200, body);
    }

    /** The conversations of a folder, newest first, each as its latest message. */
    private void conversations(Req r) throws IOException {
        Store.User user = user(r);
        String container = r.group(1);
        boolean trash = isTrash(container);
        int page = r.group(2) == null ? 1 : Integer.parseInt(r.group(2));
        List<JsonObject> latest = new ArrayList<>();
        store.conversations.values().stream()
            .map(c -> {
                List<Store.Message> messages = visible(c, user.id, trash);
                return messages.isEmpty() ? null : message(messages.get(messages.size() - 1), c.id);
            })
            .filter(m -> m != null)
            .sorted(Comparator.comparing((JsonObject m) -> m.get("createDate").getAsString()).reversed())
            .forEach(latest::add);
        int from = Math.min((page - 1) * PAGE_SIZE, latest.size());
        int to = Math.min(from + PAGE_SIZE, latest.size());
        String next = to < latest.size() ? r.base() + "messages/conversation/list/container/" + container + "/page/" + (page + 1) : null;
        r.send(200, JsonApi.legacy(JsonApi.array(latest.subList(from, to)), paginator(next)));
    }

    /** The messages of a conversation, newest first, with its participants and ad. */
    private void messages(Req r) throws IOException {
        Store.User user = user(r);
        String container = r.group(1);
        boolean trash = isTrash(container);
        Store.Conversation c = conversation(r.group(2), user);
        int page = r.group(3) == null ? 1 : Integer.parseInt(r.group(3));
        List<Store.Message> messages = visible(c, user.id, trash);
        List<JsonObject> newestFirst = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            newestFirst.add(message(messages.get(i), null));
        }
        int from = Math.min((page - 1) * PAGE_SIZE, newestFirst.size());
        int to = Math.min(from + PAGE_SIZE, newestFirst.size());
        String next = to < newestFirst.size()
            ? r.base() + "messages/message/list/container/" + container + "/id/" + c.id + "/page/" + (page + 1) : null;
        JsonObject meta = paginator(next);
        JsonArray participants = new JsonArray();
        for (String id : c.participants) {
            Store.User p = store.users.get(id);
            JsonObject participant = new JsonObject();
            participant.addProperty("username", p.username);
            participant.addProperty("phone", p.phone);
            participant.addProperty("profileUrl", r.base() + "profil/" + p.username);
            participants.add(participant);
        }
        meta.add("participants", participants);
        JsonObject relations = new JsonObject();
        relations.addProperty("adId", c.adId);
        meta.add("relations", relations);
        r.send(200, JsonApi.legacy(JsonApi.array(newestFirst.subList(from, to)), meta));
    }

    /** Who to write to about an ad. */
    private void owner(Req r) throws IOException {
        user(r);
        Store.Ad ad = store.ads.get(r.group(1));
        if (ad == null) {
            throw JsonApi.legacyError(404, "non_existing_id", "This ad does not exist.");
        }
        Store.User owner = store.users.get(ad.owner);
        JsonObject seller = new JsonObject();
        seller.addProperty("title", Store.text(ad.values.get("title")));
        seller.addProperty("userName", owner.username);
        seller.addProperty("userProfile", r.base() + "profil/" + owner.username);
        seller.addProperty("displayPhone", owner.phone);
        r.send(200, JsonApi.legacy(seller, null));
    }

    /** The user's conversation about an ad, or with another user outside any ad; 404 when none. */
    private Store.Conversation find(Store.User user, String adId, Store.User other) {
        for (Store.Conversation c : store.conversations.values()) {
            boolean match = adId != null ? adId.equals(c.adId)
                : c.adId == null && other != null && c.participants.contains(other.id);
            if (match && c.participants.contains(user.id) && !c.purgedBy.contains(user.id)
                && (other == null || c.participants.contains(other.id))) {
                return c;
            }
        }
        return null;
    }

    private void conversationRef(Req r, String adId, String otherName) throws IOException {
        Store.User user = user(r);
        Store.User other = otherName == null ? null : byName(otherName);
        Store.Conversation c = adId == null && other == null ? null : find(user, adId, other);
        if (c == null) {
            throw JsonApi.legacyError(404, "non_existing_id", "There is no conversation yet.");
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("conversationId", c.id);
        r.send(200, JsonApi.legacy(ref, null));
    }

    private Store.User byName(String idOrUsername) {
        Store.User user = store.users.get(idOrUsername);
        return user != null ? user : store.userByLogin(idOrUsername);
    }

    /** Sends a message into the given conversation, else into the one about the ad, else a new one. */
    private void create(Req r) throws IOException {
        Store.User user = user(r);
        Map<String, String> form = r.form();
        if (form.get("userFrom") != null && byName(form.get("userFrom")) != user) {
            throw JsonApi.legacyError(403, "wrong_sender", "You can only send messages as yourself.");
        }
        String content = form.get("message");
        if (content == null || content.trim().isEmpty()) {
            throw JsonApi.legacyError(422, "empty_message", "The message is empty.");
        }
        String adId = form.get("ad");
        Store.Conversation c;
        if (form.get("conversation") != null) {
            c = conversation(form.get("conversation"), user);
        } else {
            Store.User to = form.get("userTo") == null ? null : byName(form.get("userTo"));
            if (to == null || to == user) {
                throw JsonApi.legacyError(422, "unknown_recipient", "The recipient does not exist.");
            }
            if (adId != null && !store.ads.containsKey(adId)) {
                throw JsonApi.legacyError(404, "non_existing_id", "This ad does not exist.");
            }
            c = find(user, adId, to);
            if (c == null) {
                c = new Store.Conversation();
                c.id = store.newId("c");
                c.adId = adId;
                c.subject = form.get("subject") != null ? form.get("subject")
                    : adId != null ? Store.text(store.ads.get(adId).values.get("title")) : user.username;
                c.participants.add(user.id);
                c.participants.add(to.id);
                store.conversations.put(c.id, c);
            }
        }
        Store.Message m = new Store.Message();
        m.id = store.newId("m");
        m.from = user.id;
        m.to = c.participants.get(0).equals(user.id) ? c.participants.get(1) : c.participants.get(0);
        m.subject = c.subject;
        m.content = content;
        m.created = System.currentTimeMillis();
        m.unreadBy.add(m.to);
        c.messages.add(m);
        c.deletedBy.remove(m.to);
        c.purgedBy.remove(m.to);
        JsonObject ref = new JsonObject();
        ref.addProperty("messageID", m.id);
        ref.addProperty("conversationID", c.id);
        r.send(200, JsonApi.legacy(ref, null));
    }

    private void markRead(Req r) throws IOException {
        Store.User user = user(r);
        Store.Conversation c = conversation(r.form().get("conversation"), user);
        if ("read".equals(r.form().get("action"))) {
            c.messages.forEach(m -> m.unreadBy.remove(user.id));
        } else if ("unread".equals(r.form().get("action")) && !c.messages.isEmpty()) {
            c.messages.get(c.messages.size() - 1).unreadBy.add(user.id);
        }
        JsonObject ref = new JsonObject();
        ref.add("messageID", null);
        ref.addProperty("conversationID", c.id);
        r.send(200, JsonApi.legacy(ref, null));
    }

    /** delete moves one message to the user's trash, purge removes it for the user. */
    private void removeMessage(Req r) throws IOException {
        Store.User user = user(r);
        for (Store.Conversation c : store.conversations.values()) {
            for (Store.Message m : c.messages) {
                if (m.id.equals(r.group(2)) && c.participants.contains(user.id)) {
                    (r.group(1).equals("delete") ? m.deletedBy : m.purgedBy).add(user.id);
                    r.send(200, JsonApi.legacy(new JsonObject(), null));
                    return;
                }
            }
        }
        throw JsonApi.legacyError(404, "non_existing_id", "This message does not exist.");
    }

    private void removeConversation(Req r) throws IOException {
        Store.User user = user(r);
        Store.Conversation c = conversation(r.form().get("conversation"), user);
        (r.group(1).equals("delete") ? c.deletedBy : c.purgedBy).add(user.id);
        r.send(200, JsonApi.legacy(new JsonObject(), null));
    }

    private void undelete(Req r) throws IOException {
        Store.User user = user(r);
        Store.Conversation c = conversation(r.form().get("conversation"), user);
        c.deletedBy.remove(user.id);
        c.messages.forEach(m -> m.deletedBy.remove(user.id));
        r.send(200, JsonApi.legacy(new JsonObject(), null));
    }

    /** Remembers the push id of the user's device. */
    private void registerPush(Req r) throws IOException {
        Store.User user = user(r);
        Map<String, String> form = r.form();
        if (form.get("pushId") == null || form.get("deviceId") == null) {
            throw JsonApi.legacyError(422, "missing_fields", "pushId and deviceId are needed.");
        }
        store.pushTokens.computeIfAbsent(user.id, k -> new HashMap<>()).put(form.get("deviceId"), form.get("pushId"));
        JsonObject result = new JsonObject();
        result.addProperty("registered", true);
        r.send(200, JsonApi.legacy(result, null));
    }

    /** The ad's uploaded images for the shell's gallery (it has no videos). */
    private void gallery(Req r) throws IOException {
        Store.Ad ad = store.ads.get(r.group(1));
        if (ad == null) {
            throw JsonApi.legacyError(404, "non_existing_id", "This ad does not exist.");
        }
        List<JsonObject> images = ad.images().stream().map(store.media::get).filter(m -> m != null).map(m -> {
            String url = SubmitHandler.fileUrl(r.base(), m);
            JsonObject image = new JsonObject();
            image.addProperty("image", url);
            image.addProperty("icon", url);
            image.addProperty("thumb", url);
            return image;
        }).collect(Collectors.toList());
        JsonObject media = new JsonObject();
        media.add("images", JsonApi.array(images));
        media.add("videos", new JsonArray());
        r.send(200, JsonApi.legacy(media, null));
    }
}
