// JSON:API and plain-document helpers of the stand-in server (stubs/server): resources,
// relationships, included resources, links and meta.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JsonApi {

    /** A document under construction: data, included (one per type and id), links and meta. */
    static final class Doc {
        final JsonObject root = new JsonObject();
        private final Map<String, JsonObject> included = new LinkedHashMap<>();

        Doc(JsonElement data) {
            root.add("data", data == null ? JsonNull.INSTANCE : data);
        }

        Doc include(JsonObject resource) {
            included.putIfAbsent(resource.get("type").getAsString() + "/" + resource.get("id").getAsString(), resource);
            return this;
        }

        Doc link(String name, String href) {
            if (!root.has("links")) {
                root.add("links", new JsonObject());
            }
            JsonObject link = new JsonObject();
            link.addProperty("href", href);
            root.getAsJsonObject("links").add(name, link);
            return this;
        }

        Doc meta(JsonObject meta) {
            root.add("meta", meta);
            return this;
        }

        JsonObject build() {
            if (!included.isEmpty()) {
                JsonArray array = new JsonArray();
                included.values().forEach(array::add);
                root.add("included", array);
            }
            return root;
        }
    }

    static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", id);
        resource.add("attributes", attributes == null ? new JsonObject() : attributes);
        return resource;
    }

    static JsonObject ref(String type, String id) {
        JsonObject ref = new JsonObject();
        ref.addProperty("type", type);
        ref.addProperty("id", id);
        return ref;
    }

    /** Adds a to-one (a JsonObject reference) or to-many (a JsonArray) relationship. */
    static JsonObject relate(JsonObject resource, String name, JsonElement data) {
        if (!resource.has("relationships")) {
            resource.add("relationships", new JsonObject());
        }
        JsonObject relationship = new JsonObject();
        relationship.add("data", data);
        resource.getAsJsonObject("relationships").add(name, relationship);
        return resource;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The {"data": ...} body of the Gson-read documents (DataDocument, common.ApiResponse). */
    static JsonObject data(JsonElement data) {
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }

    /** The id of a relationship's to-one reference in a request resource, or null. */
    static String relationId(JsonObject resource, String name) {
        try {
            return resource.getAsJsonObject("relationships").getAsJsonObject(name)
                .getAsJsonObject("data").get("id").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shell API's envelope: {"response": {"data": ..., "meta": ...}}. */
    static JsonObject legacy(JsonElement data, JsonObject meta) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        if (meta != null) {
            response.add("meta", meta);
        }
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root;
    }

    /** The shell API's error body. */
    static Req.HttpError legacyError(int status, String developerMessage, String displayMessage) {
        JsonObject body = new JsonObject();
        body.addProperty("developerMessage", developerMessage);
        body.addProperty("displayMessage", displayMessage);
        return new Req.HttpError(status, body);
    }
}
