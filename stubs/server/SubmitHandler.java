// Ad insertion on the stand-in server (stubs/server): submitted and edited ads (checked against
// the category's ad form), their values for editing, products, uploaded images and the
// photo-recognition suggestions, selection tracking and reviews.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class SubmitHandler {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store store;

    SubmitHandler(StubServer server) {
        this.store = server.store;
        server.route("POST", "1\\.0\\.0/ad-form", r -> submit(r, null));
        server.route("PATCH", "1\\.0\\.0/ad-form/([^/]+)", r -> submit(r, r.group(1)));
        server.route("GET", "1\\.0\\.0/ad-form/([^/]+)", this::values);
        server.route("GET", "1\\.0\\.0/ad-category/([^/]+)/offer/user/([^/]*)", this::offer);
        server.route("POST", "1\\.0\\.0/media/([^/]+)", this::upload);
        server.route("GET", "1\\.0\\.0/media/([^/]+)/([^/]+)", this::images);
        server.route("GET", "media/file/([^/]+)", this::file);
        server.route("GET", "1\\.0\\.0/photo-recognition/category", this::suggestedCategories);
        server.route("POST", "1\\.0\\.0/photo-recognition/selection-tracking", this::selectionTracking);
        server.route("POST", "1\\.0\\.0/photo-recognition/user-review", this::review);
    }

    /* Ads */

    private Store.Ad ownAd(Req r, Store.User user, String adId) {
        Store.Ad ad = store.ads.get(adId);
        if (ad == null) {
            throw Req.apiError(404, "The ad " + adId + " does not exist.");
        }
        if (!ad.owner.equals(user.id)) {
            throw Req.apiError(403, "The ad " + adId + " belongs to another user.");
        }
        return ad;
    }

    /**
     * POST ad-form places an ad, PATCH ad-form/{id} changes one (with a product: renews it).
     * The values must meet the NotBlank and Length constraints of the category's ad form.
     */
    private void submit(Req r, String adId) throws IOException {
        Store.User user = r.user();
        Store.Ad ad = adId == null ? null : ownAd(r, user, adId);
        JsonObject data = r.json().getAsJsonObject("data");
        JsonObject attributes = data == null ? null : data.getAsJsonObject("attributes");
        if (attributes == null || !attributes.has("formElements") || !attributes.has("categoryId")) {
            throw Req.apiError(422, "The ad data is missing.");
        }
        String categoryId = attributes.get("categoryId").getAsString();
        if (!store.categories.containsKey(categoryId) || !store.isLeaf(categoryId)) {
            throw Req.apiError(422, "Choose a category without subcategories.");
        }
        JsonObject values = attributes.getAsJsonObject("formElements");
        validate(store.form("ad-structure", categoryId), values);

        String productId = attributes.has("productId") && !attributes.get("productId").isJsonNull()
            ? attributes.get("productId").getAsString() : null;
        long now = System.currentTimeMillis();
        String context = adId == null ? "submit" : productId != null ? "renew" : "edit";
        if (ad == null) {
            ad = new Store.Ad();
            ad.id = store.newAdId();
            ad.owner = user.id;
        }
        if (!context.equals("edit")) {
            ad.created = now;
            ad.expires = now + Store.AD_LIFETIME_MILLIS;
            ad.style = "normal";
        }
        ad.categoryId = categoryId;
        ad.values = values;
        JsonObject product = product(categoryId, productId);
        if (product != null && product.has("adStyle")) {
            ad.style = product.get("adStyle").getAsString();
        }
        store.ads.put(ad.id, ad);
        // A new ad without a package is saved, and goes online once one is picked on its landing page.
        if (context.equals("submit") && productId == null) {
            context = "submitWithoutProduct";
        }
        r.send(adId == null ? 201 : 200, JsonApi.data(JsonApi.resource("ad-form", ad.id, feedback(r, context, ad))));
    }

    private static void validate(JsonObject adForm, JsonObject values) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (JsonElement e : Store.elements(adForm)) {
            JsonObject element = e.getAsJsonObject();
            JsonObject constraints = element.getAsJsonObject("attributes").getAsJsonObject("constraints");
            if (constraints == null) {
                continue;
            }
            JsonElement value = values.get(element.get("id").getAsString());
            String text = Store.text(value);
            boolean blank = value == null || value.isJsonNull() || (value.isJsonObject() && value.getAsJsonObject().has("amount")
                ? Store.number(value) == null : text.trim().isEmpty());
            if (constraints.has("NotBlank") && blank) {
                errors.put(element.get("id").getAsString(), constraints.getAsJsonObject("NotBlank").get("message").getAsString());
            } else if (constraints.has("Length") && !blank) {
                JsonObject length = constraints.getAsJsonObject("Length");
                int min = length.has("min") ? length.get("min").getAsInt() : 0;
                int max = length.has("max") ? length.get("max").getAsInt() : Integer.MAX_VALUE;
                if (text.length() < min || text.length() > max) {
                    String message = text.length() < min ? "minMessage" : "maxMessage";
                    errors.put(element.get("id").getAsString(), length.get(min == max ? "exactMessage" : message).getAsString()
                        .replace("{{ limit }}", String.valueOf(text.length() < min ? min : max)));
                }
            }
        }
        if (!errors.isEmpty()) {
            JsonArray array = new JsonArray();
            for (Map.Entry<String, String> message : errors.entrySet()) {
                JsonObject error = new JsonObject();
                error.addProperty("status", "422");
                error.addProperty("detail", message.getValue());
                JsonObject messages = new JsonObject();
                messages.addProperty(message.getKey(), message.getValue());
                JsonObject meta = new JsonObject();
                meta.add("formElementValidationMessages", messages);
                error.add("meta", meta);
                array.add(error);
            }
            JsonObject body = new JsonObject();
            body.add("errors", array);
            throw new Req.HttpError(422, body);
        }
    }

    /** The product (by variation id) the category offers, or null. */
    private JsonObject product(String categoryId, String variationId) {
        for (JsonElement p : store.byCategory("products.json", categoryId).getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("variationId").getAsString().equals(variationId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The landing page's texts and actions for the context, from feedback.json. */
    private JsonObject feedback(Req r, String context, Store.Ad ad) {
        JsonObject texts = store.file("feedback.json").getAsJsonObject().getAsJsonObject(context);
        String title = Store.text(ad.values.get("title"));
        JsonObject feedback = new JsonObject();
        feedback.addProperty("title", texts.get("title").getAsString());
        feedback.addProperty("description", texts.get("description").getAsString().replace("{{title}}", title));
        feedback.addProperty("style", texts.has("style") ? texts.get("style").getAsString() : "fullSuccess");
        JsonArray actions = new JsonArray();
        for (JsonElement e : texts.getAsJsonArray("actions")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject link = new JsonObject();
            link.addProperty("url", a.get("url").getAsString().replace("{{base}}", r.base()).replace("{{adId}}", ad.id));
            link.add("title", a.get("title"));
            JsonObject meta = new JsonObject();
            meta.add("style", a.get("style"));
            meta.add("phoneNumberId", JsonNull.INSTANCE);
            JsonObject action = JsonApi.resource(a.get("type").getAsString(), a.get("type").getAsString(), link);
            action.add("meta", meta);
            actions.add(action);
        }
        feedback.add("actions", actions);
        return feedback;
    }

    /** An own ad's values as the ad form sent them, for editing. */
    private void values(Req r) throws IOException {
        Store.Ad ad = ownAd(r, r.user(), r.group(1));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("categoryId", Integer.parseInt(ad.categoryId));
        attributes.addProperty("infoMessage", "");
        attributes.add("readOnlyElements", new JsonArray());
        attributes.add("formElements", ad.values);
        r.send(200, JsonApi.data(JsonApi.resource("ad-form", ad.id, attributes)));
    }

    /** The products of products.json for the category (or its nearest listed ancestor). */
    private void offer(Req r) throws IOException {
        r.token();
        if (!store.categories.containsKey(r.group(1))) {
            throw Req.apiError(404, "The category " + r.group(1) + " does not exist.");
        }
        JsonObject offer = store.byCategory("products.json", r.group(1));
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement p : offer.getAsJsonArray("products")) {
            JsonObject attributes = p.getAsJsonObject().deepCopy();
            attributes.remove("adStyle");
            products.add(JsonApi.resource("ad-product", attributes.get("productId").getAsString(), attributes));
        }
        JsonObject body = JsonApi.data(JsonApi.array(products));
        body.add("meta", offer.get("meta"));
        r.send(200, body);
    }

    /* Images */

    static String fileUrl(String base, Store.Media media) {
        return base + "media/file/" + media.id;
    }

    /** The ImageUpload shape: file info, one variation "original" and its link. */
    private static JsonObject imageUpload(String base, Store.Media media) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("filename", media.filename);
        attributes.addProperty("size", media.bytes.length);
        attributes.addProperty("uploadTime", Store.iso(media.uploadTime));
        attributes.addProperty("mimeType", media.mimeType);
        JsonObject meta = new JsonObject();
        meta.add("imageVariationLinks", JsonApi.array(Arrays.asList(new JsonPrimitive("original"))));
        JsonObject size = new JsonObject();
        size.addProperty("width", media.width);
        size.addProperty("height", media.height);
        JsonObject link = new JsonObject();
        link.addProperty("href", fileUrl(base, media));
        link.add("meta", size);
        JsonObject links = new JsonObject();
        links.add("original", link);
        JsonObject upload = JsonApi.resource("media", media.id, attributes);
        upload.add("meta", meta);
        upload.add("links", links);
        return upload;
    }

    /** Multipart upload of one image (part "file") into a media group. */
    private void upload(Req r) throws IOException {
        r.token();
        String contentType = String.valueOf(r.header("Content-Type"));
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!contentType.startsWith("multipart/") || !boundary.find()) {
            throw Req.apiError(415, "Send the image as multipart/form-data.");
        }
        // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the body.
        byte[] body = r.body();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int part = text.indexOf(delimiter);
        int headersEnd = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = headersEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headersEnd + 4);
        if (end < 0) {
            throw Req.apiError(422, "The upload holds no file.");
        }
        String headers = text.substring(part, headersEnd);
        Store.Media media = new Store.Media();
        media.bytes = Arrays.copyOfRange(body, headersEnd + 4, end);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(media.bytes));
        if (image == null) {
            throw Req.apiError(415, "The file is not an image.");
        }
        Matcher filename = FILENAME.matcher(headers);
        media.filename = filename.find() ? filename.group(1) : "image.jpg";
        // The format is told by the file's first bytes, whatever its name says.
        String extension = media.bytes[0] == (byte) 0x89 ? ".png" : media.bytes[0] == 'G' ? ".gif" : ".jpg";
        media.mimeType = extension.equals(".png") ? "image/png" : extension.equals(".gif") ? "image/gif" : "image/jpeg";
        media.id = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + extension;
        media.group = r.group(1);
        media.uploadTime = System.currentTimeMillis();
        media.width = image.getWidth();
        media.height = image.getHeight();
        store.media.put(media.id, media);
        r.send(201, JsonApi.data(imageUpload(r.base(), media)));
    }

    /** media/{group}/{id,id,...}: the known images of the group, in the asked order. */
    private void images(Req r) throws IOException {
        r.token();
        List<JsonObject> uploads = new ArrayList<>();
        for (String id : r.group(2).split(",")) {
            Store.Media media = store.media.get(id);
            if (media != null && media.group.equals(r.group(1))) {
                uploads.add(imageUpload(r.base(), media));
            }
        }
        r.send(200, JsonApi.data(JsonApi.array(uploads)));
    }

    private void file(Req r) throws IOException {
        Store.Media media = store.media.get(r.group(1));
        if (media == null) {
            throw Req.apiError(404, "No such image.");
        }
        r.send(200, media.mimeType, media.bytes);
    }

    /* Photo recognition */

    /**
     * Suggests the categories of photo-recognition.json that lie below the parent category, for
     * uploaded images only.
     */
    private void suggestedCategories(Req r) throws IOException {
        r.token();
        String ids = r.param("filter[imageIds]");
        if (ids == null || ids.isEmpty()) {
            throw Req.apiError(422, "No images given.");
        }
        for (String id : ids.split(",")) {
            if (!store.media.containsKey(id)) {
                throw Req.apiError(404, "The image " + id + " was not uploaded.");
            }
        }
        String parent = r.param("parentCategory") == null || r.param("parentCategory").isEmpty() ? "0" : r.param("parentCategory");
        JsonObject recognition = store.file("photo-recognition.json").getAsJsonObject();
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement e : recognition.getAsJsonArray("suggestions")) {
            String id = e.getAsString();
            if (store.categories.containsKey(id) && store.isUnder(id, parent) && categories.size() < 3) {
                categories.add(category(id));
            }
        }
        JsonObject meta = new JsonObject();
        meta.add("photoRecognitionSubtitle", recognition.get("subtitle"));
        r.send(200, new JsonApi.Doc(JsonApi.array(categories)).meta(meta).build());
    }

    /** A category as photo recognition names it, with its breadcrumbs. */
    private JsonObject category(String id) {
        JsonObject c = store.categories.get(id);
        JsonObject attributes = new JsonObject();
        attributes.add("title", c.get("title"));
        attributes.addProperty("leaf", store.isLeaf(id));
        attributes.addProperty("isSupported", !c.has("supported") || c.get("supported").getAsBoolean());
        JsonObject meta = new JsonObject();
        meta.addProperty("breadcrumbs", store.breadcrumbs(id));
        JsonObject resource = JsonApi.resource("category", id, attributes);
        resource.add("meta", meta);
        return resource;
    }

    /** Stores which suggested category was chosen; asks for a review until the user gave one. */
    private void selectionTracking(Req r) throws IOException {
        Store.Session session = r.token();
        JsonObject data = r.json().getAsJsonObject("data");
        if (data == null) {
            throw Req.apiError(422, "The selection is missing.");
        }
        String id = store.newId("t");
        JsonObject tracking = JsonApi.resource("selection-tracking", id, null);
        JsonApi.Doc doc = new JsonApi.Doc(tracking);
        List<JsonObject> suggested = new ArrayList<>();
        try {
            for (JsonElement ref : data.getAsJsonObject("relationships").getAsJsonObject("suggestedCategories").getAsJsonArray("data")) {
                suggested.add(JsonApi.ref("category", ref.getAsJsonObject().get("id").getAsString()));
            }
        } catch (RuntimeException e) {
            throw Req.apiError(422, "The suggested categories are missing.");
        }
        String chosen = JsonApi.relationId(data, "chosenCategory");
        String adId = JsonApi.relationId(data, "ad");
        JsonApi.relate(tracking, "suggestedCategories", JsonApi.array(suggested));
        List<String> categoryIds = new ArrayList<>();
        suggested.forEach(ref -> categoryIds.add(ref.get("id").getAsString()));
        if (chosen != null) {
            categoryIds.add(chosen);
        }
        for (String categoryId : categoryIds) {
            if (!store.categories.containsKey(categoryId)) {
                throw Req.apiError(422, "The category " + categoryId + " does not exist.");
            }
            doc.include(category(categoryId));
        }
        if (chosen != null) {
            JsonApi.relate(tracking, "chosenCategory", JsonApi.ref("category", chosen));
        }
        if (adId != null) {
            JsonApi.relate(tracking, "ad", JsonApi.ref("ad", adId));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("showPhotoRecognitionReview", !store.reviewers.contains(reviewer(session)));
        tracking.add("meta", meta);
        store.selectionTrackings.put(id, tracking);
        r.send(201, doc.build());
    }

    private void review(Req r) throws IOException {
        Store.Session session = r.token();
        JsonObject data = r.json().getAsJsonObject("data");
        if (data == null || !data.has("attributes")) {
            throw Req.apiError(422, "The review is missing.");
        }
        String id = store.newId("r");
        JsonObject review = JsonApi.resource("user-review", id, data.getAsJsonObject("attributes"));
        String tracking = JsonApi.relationId(data, "selectionTracking");
        if (tracking != null) {
            if (!store.selectionTrackings.containsKey(tracking)) {
                throw Req.apiError(422, "The selection tracking " + tracking + " does not exist.");
            }
            JsonApi.relate(review, "selectionTracking", JsonApi.ref("selection-tracking", tracking));
        }
        store.reviews.put(id, review);
        store.reviewers.add(reviewer(session));
        r.send(201, new JsonApi.Doc(review).build());
    }

    private static String reviewer(Store.Session session) {
        return session.userId != null ? session.userId : "client:" + session.clientId;
    }
}
