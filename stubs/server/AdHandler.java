// Ad lists of the stand-in server (stubs/server): results of a category filtered by search term
// and filter parameters, paged with links.next, with totals and aggregations; search suggestions
// from the ads' titles; each user's saved ads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Registers six routes in its constructor and answers each one from the Store it shares with the
 * server. A results request runs every ad under the category through matches, sorts the matches
 * with order, cuts one page of PAGE_SIZE, and turns each ad into a list item whose image resources
 * go into the same JsonApi.Doc. Totals and aggregations are then counted over the whole match
 * list, not just the page. The saved-ad routes build their answers with savedAd, which reuses
 * listItem, so an ad's list item has the same shape in both answers. Failures are thrown as
 * Req.apiError results instead of being sent directly.
 */
final class AdHandler {

    /**
     * This is the number of ads per results page. Page 3 covers zero-based matches 40 to 59.
     */
    static final int PAGE_SIZE = 20;
    /** Filter names: key, key[min], key[max], key[choice], key[min][choice], key[max][choice]. */
    private static final Pattern FILTER = Pattern.compile("([^\\[\\]]+)((?:\\[[^\\]]*\\])*)");
    /** Values an ad's list item does not repeat among its abstracts. */
    private static final Set<String> NOT_ABSTRACTS = new LinkedHashSet<>(Arrays.asList("images", "title", "description", "price", "location"));

    /**
     * This is the same Store object the other handlers get from the server, and every change here
     * goes straight into its maps.
     */
    private final Store store;

    /**
     * The capture groups in these patterns are what the handlers read back with r.group, for
     * example the category id in results and the saved-ad id in PATCH and DELETE.
     */
    AdHandler(StubServer server) {
        this.store = server.store;
        server.route("GET", "1\\.0\\.0/category-hierarchy-item/([^/]+)/ad-list-items", this::results);
        server.route("GET", "1\\.0\\.0/search-suggestions", this::suggestions);
        server.route("GET", "1\\.0\\.0/user/me/saved-ad", this::savedAds);
        server.route("POST", "1\\.0\\.0/user/me/saved-ad", this::saveAd);
        server.route("PATCH", "1\\.0\\.0/user/me/saved-ad/([^/]+)", this::changeSavedAd);
        server.route("DELETE", "1\\.0\\.0/user/me/saved-ad/([^/]+)", this::deleteSavedAd);
    }

    /* Results */

    private void results(Req r) throws IOException {
        r.token();
        // Category "0" skips the existence check and is passed on to isUnder. Any other unknown id
        // gives 404.
        String categoryId = r.group(1);
        if (!"0".equals(categoryId) && !store.categories.containsKey(categoryId)) {
            throw Req.apiError(404, "The category " + categoryId + " does not exist.");
        }
        // All ads are filtered and sorted before paging, so totalAdCount and the aggregations
        // cover every match and not only the page being sent.
        List<Store.Ad> matches = store.ads.values().stream()
            .filter(ad -> store.isUnder(ad.categoryId, categoryId) && matches(ad, r.query))
            .sorted(order(r))
            .collect(Collectors.toList());
        // A missing page means 1, and zero or negative pages are raised to 1. A value that is not
        // a number makes parseInt throw NumberFormatException.
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        // Both bounds are clamped to the list size, so a page past the end gives an empty data
        // array instead of an exception. With 45 matches, page 3 gives from 40 and to 45, and page
        // 4 gives from 45 and to 45.
        int from = Math.min((page - 1) * PAGE_SIZE, matches.size());
        int to = Math.min(from + PAGE_SIZE, matches.size());

        List<JsonObject> items = new ArrayList<>();
        // The document is created with null data before the items are built, so listItem can add
        // each ad's image and image variation to its included resources. The data is filled in
        // after the loop.
        JsonApi.Doc doc = new JsonApi.Doc(null);
        for (Store.Ad ad : matches.subList(from, to)) {
            items.add(listItem(store, ad, r.base(), doc));
        }
        doc.root.add("data", JsonApi.array(items));
        doc.link("self", pageLink(r, page));
        // A next link is added only when matches remain after this page. With 45 matches, page 2
        // ends at 40, which is below 45, so it links to page 3; page 3 ends at 45 and gets no next
        // link.
        if (to < matches.size()) {
            doc.link("next", pageLink(r, page + 1));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("totalAdCount", matches.size());
        meta.add("aggregations", aggregations(categoryId, matches));
        r.send(200, doc.meta(meta).build());
    }

    /** The sort select's choice: sort[price-asc] or sort[price-desc], else the newest first. */
    private static Comparator<Store.Ad> order(Req r) {
        // Ads whose price does not read as a number sort last in ascending order. reversed() turns
        // the whole comparator around, null handling included, so in price-desc those ads come
        // first.
        Comparator<Store.Ad> byPrice = Comparator.comparing((Store.Ad ad) -> Store.number(ad.values.get("price")), Comparator.nullsLast(Comparator.naturalOrder()));
        // Only the presence of the sort key counts, not its value. If both keys are present,
        // price-asc wins.
        return r.query.containsKey("sort[price-asc]") ? byPrice : r.query.containsKey("sort[price-desc]") ? byPrice.reversed()
            : Comparator.comparingLong((Store.Ad ad) -> ad.created).reversed();
    }

    /** All parameters but "page" and the sort are filters; every filter must hold, choices of one key are alternatives. */
    static boolean matches(Store.Ad ad, Map<String, List<String>> query) {
        // Choice filters are collected here and checked after the loop. Choices of one key must be
        // ORed together, while every other filter has to hold on its own.
        Map<String, List<String>> choices = new HashMap<>();
        for (Map.Entry<String, List<String>> param : query.entrySet()) {
            String name = param.getKey();
            // Only the first value of a parameter is used, so later values of a repeated name are
            // ignored.
            String value = param.getValue().get(0);
            if (name.equals("page") || name.startsWith("sort[")) {
                continue;
            }
            if (name.equals("search")) {
                // The term is searched in the title and description joined by a space, without
                // regard to case. The term is trimmed but the ad text is not, so a term can match
                // across the end of the title and the start of the description.
                String text = (Store.text(ad.values.get("title")) + " " + Store.text(ad.values.get("description"))).toLowerCase(Locale.ROOT);
                if (!text.contains(value.toLowerCase(Locale.ROOT).trim())) {
                    return false;
                }
                continue;
            }
            // A name the pattern cannot split, such as one starting with '[', is skipped instead
            // of excluding the ad.
            Matcher m = FILTER.matcher(name);
            if (!m.matches()) {
                continue;
            }
            String key = m.group(1);
            List<String> parts = new ArrayList<>();
            // This collects the bracket contents in order, so price[min][1000] gives the parts min
            // and 1000.
            Matcher part = Pattern.compile("\\[([^\\]]*)\\]").matcher(m.group(2));
            while (part.find()) {
                parts.add(part.group(1));
            }
            JsonElement adValue = ad.values.get(key);
            if (!parts.isEmpty() && (parts.get(0).equals("min") || parts.get(0).equals("max"))) {
                // For min and max, the limit is the second bracket if there is one, else the
                // parameter value. So price[min]=500 and price[min][500] both set a lower bound of
                // 500.
                Double limit = Store.number(new JsonPrimitive(parts.size() > 1 ? parts.get(1) : value));
                Double number = Store.number(adValue);
                // A limit that is not a number leaves the filter without effect. With a valid
                // limit, an ad without a numeric value fails. Bounds are inclusive: price[max]=500
                // keeps a price of exactly 500.
                if (limit != null && (number == null || (parts.get(0).equals("min") ? number < limit : number > limit))) {
                    return false;
                }
            } else if (!parts.isEmpty()) {
                // key[choice] adds that choice id to the key's alternatives, and both the
                // parameter value and any further bracket parts are ignored. So
                // color[red]=1&color[blue]=1 keeps ads with either choice.
                choices.computeIfAbsent(key, k -> new ArrayList<>()).add(parts.get(0));
            } else if (!valueMatches(adValue, value)) {
                return false;
            }
        }
        for (Map.Entry<String, List<String>> choice : choices.entrySet()) {
            List<String> selected = Store.choiceIds(ad.values.get(choice.getKey()));
            // An ad passes a key's choices when any one of its selected ids is among them.
            if (choice.getValue().stream().noneMatch(selected::contains)) {
                return false;
            }
        }
        return true;
    }

    /** key=value: a text contains the value, a number or choice equals it, "1" asks for a set checkbox. */
    private static boolean valueMatches(JsonElement adValue, String value) {
        if (adValue == null || adValue.isJsonNull()) {
            return false;
        }
        // String values match by case-insensitive containment, so "abc" matches "xABCy".
        if (adValue.isJsonPrimitive() && adValue.getAsJsonPrimitive().isString()) {
            return adValue.getAsString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        }
        List<String> ids = Store.choiceIds(adValue);
        Double number = Store.number(adValue);
        // Any other value passes in three cases: the filter value is one of its choice ids; the
        // filter value is "1" and at least one choice is set; or both sides give equal Doubles
        // through Store.number.
        return ids.contains(value) || ("1".equals(value) && !ids.isEmpty())
            || (number != null && number.equals(Store.number(new JsonPrimitive(value))));
    }

    /**
     * The query is rebuilt from every parameter except page, with each name and value form-encoded
     * and repeated values kept, and page is appended last. For example, search=a b on page 2 gives
     * a page-3 link ending in ?search=a+b&page=3.
     */
    private static String pageLink(Req r, int page) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, List<String>> param : r.query.entrySet()) {
            if (!param.getKey().equals("page")) {
                for (String value : param.getValue()) {
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        }
        return r.base() + r.path + "?" + query + "page=" + page;
    }

    /**
     * A histogram per GraphPriceRange and a list per MultipleRadioGroup element of the category's
     * filter form, over the matching ads; the app hides those filters when theirs is empty.
     */
    private JsonObject aggregations(String categoryId, List<Store.Ad> ads) {
        JsonObject aggregations = new JsonObject();
        // Only elements of the category's filter-structure form are read. Only GraphPriceRange and
        // MultipleRadioGroup give an entry, keyed by the element id; other types are skipped.
        for (JsonElement e : Store.elements(store.form("filter-structure", categoryId))) {
            JsonObject element = e.getAsJsonObject();
            String key = element.get("id").getAsString();
            String type = element.get("type").getAsString();
            JsonObject aggregation = new JsonObject();
            if (type.equals("GraphPriceRange")) {
                aggregation.addProperty("type", "HistogramAggregation");
                // Ads without a numeric value for the key are left out of the histogram rather
                // than counted as zero.
                aggregation.add("ranges", histogram(ads.stream().map(ad -> Store.number(ad.values.get(key)))
                    .filter(n -> n != null).collect(Collectors.toList())));
            } else if (type.equals("MultipleRadioGroup")) {
                // The LinkedHashMap keeps choice ids in the order they first appear among the
                // matches. Each label is the Store.text of the whole value, taken from the last ad
                // that holds the id.
                Map<String, String> labels = new LinkedHashMap<>();
                Map<String, Integer> counts = new HashMap<>();
                for (Store.Ad ad : ads) {
                    for (String id : Store.choiceIds(ad.values.get(key))) {
                        labels.put(id, Store.text(ad.values.get(key)));
                        counts.merge(id, 1, Integer::sum);
                    }
                }
                JsonArray values = new JsonArray();
                labels.forEach((id, label) -> {
                    JsonObject value = new JsonObject();
                    value.addProperty("id", id);
                    // An empty text falls back to the id as the label.
                    value.addProperty("label", label.isEmpty() ? id : label);
                    // The count is sent as a string, so three matching ads give "3".
                    value.addProperty("subLabel", String.valueOf(counts.get(id)));
                    values.add(value);
                });
                JsonObject group = new JsonObject();
                group.add("label", element.getAsJsonObject("attributes").get("label"));
                group.add("values", values);
                JsonArray groups = new JsonArray();
                // When no matching ad has a choice, groups stays an empty array, but the
                // aggregation entry is still added.
                if (values.size() > 0) {
                    groups.add(group);
                }
                aggregation.addProperty("type", "ListAggregation");
                aggregation.add("groups", groups);
            } else {
                continue;
            }
            aggregations.add(key, aggregation);
        }
        return aggregations;
    }

    /** Ten equal ranges from the lowest to the highest value, with the count of each. */
    private static JsonArray histogram(List<Double> numbers) {
        JsonArray ranges = new JsonArray();
        if (numbers.isEmpty()) {
            return ranges;
        }
        // The bounds are rounded outward to whole numbers. For values from 0.5 to 99.2, min is 0
        // and max is 100.
        int min = (int) Math.floor(numbers.stream().mapToDouble(Double::doubleValue).min().getAsDouble());
        int max = (int) Math.ceil(numbers.stream().mapToDouble(Double::doubleValue).max().getAsDouble());
        // Continuing that example, the width is ceil(101/10) = 11, giving ten ranges from 0 to 99,
        // the last one 99 to 110. A single value 7 gives width max(1, ceil(0.1)) = 1 and one
        // range, 7 to 8.
        int width = Math.max(1, (int) Math.ceil((max - min + 1) / 10.0));
        for (int from = min; from <= max; from += width) {
            int lower = from;
            int upper = from + width;
            JsonObject range = new JsonObject();
            range.addProperty("from", lower);
            range.addProperty("to", upper);
            // The upper bound is exclusive, so the last range always reaches past max.
            range.addProperty("count", numbers.stream().filter(n -> n >= lower && n < upper).count());
            ranges.add(range);
        }
        return ranges;
    }

    /**
     * The ad-list-item of an ad, shaped from its form values; its first image and that image's
     * variation go into the document's included resources.
     */
    static JsonObject listItem(Store store, Store.Ad ad, String base, JsonApi.Doc doc) {
        // The ad-structure form of the ad's category decides which values become abstracts and in
        // what order.
        JsonArray adForm = Store.elements(store.form("ad-structure", ad.categoryId));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", Store.text(ad.values.get("title")));
        attributes.addProperty("dateCreated", Store.iso(ad.created));
        attributes.addProperty("expiresAt", Store.iso(ad.expires));
        JsonArray abstracts = new JsonArray();
        for (JsonElement e : adForm) {
            JsonObject element = e.getAsJsonObject();
            String key = element.get("id").getAsString();
            String text = Store.text(ad.values.get(key));
            // An abstract is each non-empty form value whose key is not in NOT_ABSTRACTS and whose
            // element is not a TextArea. The element's inputSuffix follows after a space, so 120
            // with suffix m2 gives "120 m2".
            if (!NOT_ABSTRACTS.contains(key) && !element.get("type").getAsString().equals("TextArea") && !text.isEmpty()) {
                JsonObject elementAttributes = element.getAsJsonObject("attributes");
                abstracts.add(elementAttributes.has("inputSuffix") ? text + " " + elementAttributes.get("inputSuffix").getAsString() : text);
            }
        }
        attributes.add("abstracts", abstracts);
        attributes.addProperty("place", Store.text(ad.values.get("location")));
        // The price fields are added only when the price reads as a number; otherwise the item has
        // neither price nor formattedPrice.
        Double price = Store.number(ad.values.get("price"));
        if (price != null) {
            JsonObject formattedPrice = new JsonObject();
            formattedPrice.addProperty("primary", formatPrice(price, currency(adForm, ad.values.get("price"))));
            attributes.add("formattedPrice", formattedPrice);
            attributes.addProperty("price", price);
        }
        attributes.addProperty("footnote", store.title(ad.categoryId));
        attributes.addProperty("style", ad.style);
        JsonObject item = JsonApi.resource("ad-list-item", ad.id, attributes);
        List<String> images = ad.images();
        // Only the first image is used. An image id with no media record gives the item no image
        // at all.
        Store.Media media = images.isEmpty() ? null : store.media.get(images.get(0));
        if (media != null) {
            JsonObject variation = new JsonObject();
            variation.addProperty("url", SubmitHandler.fileUrl(base, media));
            variation.addProperty("width", media.width);
            variation.addProperty("height", media.height);
            variation.addProperty("name", "original");
            // The format is the part of the MIME type after '/', so image/jpeg gives jpeg. A type
            // without '/' is kept whole, because indexOf gives -1 and substring starts at 0.
            variation.addProperty("format", media.mimeType.substring(media.mimeType.indexOf('/') + 1));
            JsonObject image = JsonApi.resource("image", media.id, null);
            JsonApi.relate(image, "variations", JsonApi.array(Arrays.asList(JsonApi.ref("image-variation", media.id + "-original"))));
            // The image and its variation go into the caller's doc, not into the returned item, so
            // the caller must send that same doc.
            doc.include(image).include(JsonApi.resource("image-variation", media.id + "-original", variation));
            JsonApi.relate(item, "image", JsonApi.ref("image", media.id));
        }
        return item;
    }

    /** The short label of the price's currency among the price element's choices. */
    private static String currency(JsonArray adForm, JsonElement price) {
        // A price that is not an object, or whose currencyId is missing or null, looks up the
        // empty id.
        String currencyId = price.isJsonObject() && price.getAsJsonObject().has("currencyId")
            && !price.getAsJsonObject().get("currencyId").isJsonNull()
            ? price.getAsJsonObject().get("currencyId").getAsString() : "";
        for (JsonElement e : adForm) {
            // Every element of the form is asked, and the first one that has a choice with this id
            // gives the label.
            JsonObject choice = Store.choice(e.getAsJsonObject(), currencyId);
            if (choice != null) {
                JsonObject attributes = choice.getAsJsonObject("attributes");
                return (attributes.has("shortLabel") ? attributes.get("shortLabel") : attributes.get("label")).getAsString();
            }
        }
        // If nothing is found, the raw id is used; when it is empty, formatPrice trims away the
        // trailing space.
        return currencyId;
    }

    /** 8900 -> "8.900 €", 4.99 -> "4,99 €" */
    static String formatPrice(double price, String currency) {
        // Whole amounts drop the decimals. The German locale groups with '.' and uses ',' for
        // decimals, so 1234.5 with an empty currency gives "1.234,50".
        String pattern = price == Math.rint(price) ? "%,.0f" : "%,.2f";
        return (String.format(Locale.GERMANY, pattern, price) + " " + currency).trim();
    }

    /* Search suggestions */

    /** Distinct ad titles holding the term, those that start with it first, at most ten. */
    private void suggestions(Req r) throws IOException {
        r.token();
        // String.valueOf turns a missing filter[term] into the text "null". An empty term is
        // contained in every title.
        String term = String.valueOf(r.param("filter[term]")).toLowerCase(Locale.ROOT).trim();
        // distinct drops only exact duplicates, so titles that differ in case both stay. false
        // sorts before true, so titles that start with the term come first, and the stable sort
        // keeps the earlier order within each group.
        List<String> titles = store.ads.values().stream()
            .map(ad -> Store.text(ad.values.get("title")))
            .filter(title -> title.toLowerCase(Locale.ROOT).contains(term))
            .distinct()
            .sorted(Comparator.comparing((String title) -> !title.toLowerCase(Locale.ROOT).startsWith(term)))
            .limit(10)
            .collect(Collectors.toList());
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("label", titles.get(i));
            // The ids are just positions 1 to 10 in this answer.
            items.add(JsonApi.resource("search-suggestion", String.valueOf(i + 1), attributes));
        }
        r.send(200, new JsonApi.Doc(JsonApi.array(items)).build());
    }

    /* Saved ads */

    private Map<String, Store.SavedAd> savedOf(Store.User user) {
        // The user's map is created on first use, so even a GET leaves an empty entry. The
        // LinkedHashMap keeps saved ads in the order they were saved.
        return store.savedAds.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
    }

    /** A saved-ad with its ad and its list item (included). */
    private JsonObject savedAd(Store.SavedAd saved, Req r, JsonApi.Doc doc) {
        // saved.adId must be present in store.ads, because a missing ad would be null here. Every
        // caller in this class checks this first.
        Store.Ad ad = store.ads.get(saved.adId);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("note", saved.note);
        JsonObject resource = JsonApi.resource("saved-ad", saved.id, attributes);
        JsonObject meta = new JsonObject();
        meta.addProperty("title", Store.text(ad.values.get("title")));
        meta.addProperty("subtitle", store.breadcrumbs(ad.categoryId));
        resource.add("meta", meta);
        JsonApi.relate(resource, "ad", JsonApi.ref("ad", ad.id));
        JsonApi.relate(resource, "listView", JsonApi.ref("ad-list-item", ad.id));
        // The list item goes into the included resources, and listItem adds its image resources to
        // the same doc.
        doc.include(listItem(store, ad, r.base(), doc));
        return resource;
    }

    private void savedAds(Req r) throws IOException {
        Store.User user = r.user();
        JsonApi.Doc doc = new JsonApi.Doc(null);
        List<JsonObject> items = new ArrayList<>();
        for (Store.SavedAd saved : savedOf(user).values()) {
            // Saved ads whose ad no longer exists are skipped in the answer but stay in the user's
            // map.
            if (store.ads.containsKey(saved.adId)) {
                items.add(savedAd(saved, r, doc));
            }
        }
        doc.root.add("data", JsonApi.array(items));
        r.send(200, doc.build());
    }

    private void saveAd(Req r) throws IOException {
        Store.User user = r.user();
        JsonObject data = r.json().getAsJsonObject("data");
        // A body without data or without an ad relationship gets the same 422 as an unknown ad.
        String adId = data == null ? null : JsonApi.relationId(data, "ad");
        if (adId == null || !store.ads.containsKey(adId)) {
            throw Req.apiError(422, "The ad to save does not exist.");
        }
        Map<String, Store.SavedAd> saved = savedOf(user);
        // Saving an ad twice adds no second entry; the note of the existing one is replaced, and
        // the answer is still 201.
        Store.SavedAd existing = saved.values().stream().filter(s -> s.adId.equals(adId)).findFirst().orElse(null);
        JsonObject attributes = data.getAsJsonObject("attributes");
        // A missing or null note becomes empty, so saving again without a note clears an earlier
        // one.
        String note = attributes != null && attributes.has("note") && !attributes.get("note").isJsonNull()
            ? attributes.get("note").getAsString() : "";
        if (existing == null) {
            existing = new Store.SavedAd(store.newId("s"), adId, note);
            saved.put(existing.id, existing);
        } else {
            existing.note = note;
        }
        JsonApi.Doc doc = new JsonApi.Doc(null);
        doc.root.add("data", savedAd(existing, r, doc));
        r.send(201, doc.build());
    }

    private void changeSavedAd(Req r) throws IOException {
        // Only the caller's own map is searched, so another user's saved-ad id gives 404.
        Store.SavedAd saved = savedOf(r.user()).get(r.group(1));
        if (saved == null || !store.ads.containsKey(saved.adId)) {
            throw Req.apiError(404, "The saved ad " + r.group(1) + " does not exist.");
        }
        JsonObject data = r.json().getAsJsonObject("data");
        JsonObject attributes = data == null ? null : data.getAsJsonObject("attributes");
        // Only a note that is present and not null changes anything; a body without one returns
        // the saved ad unchanged with 200.
        if (attributes != null && attributes.has("note") && !attributes.get("note").isJsonNull()) {
            saved.note = attributes.get("note").getAsString();
        }
        JsonApi.Doc doc = new JsonApi.Doc(null);
        doc.root.add("data", savedAd(saved, r, doc));
        r.send(200, doc.build());
    }

    private void deleteSavedAd(Req r) throws IOException {
        // Removal looks only in the caller's map and works even when the ad itself no longer
        // exists.
        if (savedOf(r.user()).remove(r.group(1)) == null) {
            throw Req.apiError(404, "The saved ad " + r.group(1) + " does not exist.");
        }
        // The answer is 204 with an empty body.
        r.send(204, "application/json", new byte[0]);
    }
}
