// Categories of the stand-in server (stubs/server), from data/categories.json: the browse tree,
// the ad-insertion levels, the tracking codes and the shell's category lists.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers five routes and builds each answer from store.categories, using isLeaf, childrenOf and
 * isUnder for the shape of the tree. tree, children and trackingCodes call r.token() first and
 * answer in JsonApi form. The two shell routes skip that call, share shellCategories, and answer
 * through JsonApi.legacy.
 */
final class CategoryHandler {

    private final Store store;

    CategoryHandler(StubServer server) {
        this.store = server.store;
        server.route("GET", "1\\.0\\.0/category-hierarchy-item", this::tree);
        server.route("GET", "1\\.0\\.0/ad-category/([^/]+)/children/user/([^/]*)", this::children);
        server.route("GET", "1\\.0\\.0/tracking/category-map-items", this::trackingCodes);
        server.route("GET", "categories/top4", r -> shellCategories(r, true));
        server.route("GET", "categories/firstlevel", r -> shellCategories(r, false));
    }

    /** Every category as a category-hierarchy-item; roots have parent "0". */
    private void tree(Req r) throws IOException {
        r.token();
        List<JsonObject> items = new ArrayList<>();
        store.categories.forEach((id, c) -> {
            JsonObject attributes = new JsonObject();
            attributes.add("title", c.get("title"));
            attributes.add("subtitle", c.get("subtitle"));
            // externalUrl is always empty, and isListable is always the opposite of isLeaf, so
            // only non-leaf categories are listable.
            attributes.addProperty("externalUrl", "");
            attributes.add("parentCategoryId", c.get("parentId"));
            attributes.add("style", c.get("style"));
            attributes.addProperty("isListable", !store.isLeaf(id));
            attributes.addProperty("isLeaf", store.isLeaf(id));
            items.add(JsonApi.resource("category-hierarchy-item", id, attributes));
        });
        r.send(200, new JsonApi.Doc(JsonApi.array(items)).build());
    }

    /** The child categories offered when an ad is placed ("0" gives the roots). */
    private void children(Req r) throws IOException {
        r.token();
        String parent = r.group(1);
        // Any unknown id other than "0" gets 404.
        if (!"0".equals(parent) && !store.categories.containsKey(parent)) {
            throw Req.apiError(404, "The category " + parent + " does not exist.");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : store.childrenOf(parent)) {
            JsonObject c = store.categories.get(id);
            JsonObject attributes = new JsonObject();
            attributes.add("title", c.get("title"));
            attributes.addProperty("leaf", store.isLeaf(id));
            // A category without a supported field counts as supported.
            attributes.addProperty("supported", !c.has("supported") || c.get("supported").getAsBoolean());
            // Adding null stores a JSON null, so both keys are present with null values.
            attributes.add("callToAction", null);
            attributes.add("actionUrl", null);
            attributes.add("isPhotoRecognitionEnabled", c.get("photoRecognition"));
            items.add(JsonApi.resource("category", id, attributes));
        }
        r.send(200, JsonApi.data(JsonApi.array(items)));
    }

    private void trackingCodes(Req r) throws IOException {
        r.token();
        List<JsonObject> items = new ArrayList<>();
        store.categories.forEach((id, c) -> {
            JsonObject attributes = new JsonObject();
            attributes.add("xiti", c.get("xiti"));
            items.add(JsonApi.resource("category-map-item", id, attributes));
        });
        r.send(200, new JsonApi.Doc(JsonApi.array(items)).build());
    }

    /** The shell's root category list with ad counts; top4 is the four with the most ads. */
    private void shellCategories(Req r, boolean top4) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (String id : store.childrenOf("0")) {
            JsonObject c = store.categories.get(id);
            JsonObject icon = new JsonObject();
            icon.addProperty("iconNumName", id);
            icon.addProperty("iconURLPrefix", r.base() + "static/");
            JsonObject item = new JsonObject();
            // Root ids must be numeric, because any other id makes parseInt throw
            // NumberFormatException.
            item.addProperty("categoryId", Integer.parseInt(id));
            // Every ad is scanned once per root to count the ads under it.
            item.addProperty("numberOfAds", store.ads.values().stream().filter(ad -> store.isUnder(ad.categoryId, id)).count());
            item.add("displayText", c.get("title"));
            item.addProperty("categoryURI", "kategorija-" + id);
            item.add("icon", icon);
            // Roots without a color get "red".
            item.addProperty("color", c.has("color") ? c.get("color").getAsString() : "red");
            items.add(item);
        }
        if (top4) {
            // The sort is by ad count, highest first. List.sort is stable, so ties keep childrenOf
            // order, and that order decides which tied roots make the cut at fourth place.
            items.sort((a, b) -> b.get("numberOfAds").getAsInt() - a.get("numberOfAds").getAsInt());
            items = items.subList(0, Math.min(4, items.size()));
        }
        r.send(200, JsonApi.legacy(JsonApi.array(items), null));
    }
}
