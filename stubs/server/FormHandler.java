// Forms of the stand-in server (stubs/server): the structure and layout documents of the ad and
// filter forms per category, the registration page and its forms, all from data/forms.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class FormHandler {

    private final Store store;

    FormHandler(StubServer server) {
        this.store = server.store;
        server.route("GET", "1\\.0\\.0/ad-category/([^/]+)/form-(structure|layout)/([^/]+)/platform/mobile/user/([^/]*)", this::form);
        server.route("GET", "1\\.0\\.0/form/([^/]+)", this::registrationForm);
        server.route("GET", "1\\.0\\.0/page/registration", this::registrationPage);
    }

    /**
     * The submit, edit and renew contexts get the category's ad form, browse and search its filter
     * form (whose search element tells how many ads the category holds).
     */
    private void form(Req r) throws IOException {
        r.token();
        String categoryId = r.group(1);
        String context = r.group(3);
        boolean adForm = context.equals("submit") || context.equals("edit") || context.equals("renew");
        if (!adForm && !context.equals("browse") && !context.equals("search")) {
            throw Req.apiError(404, "Unknown form context " + context + ".");
        }
        if (!store.categories.containsKey(categoryId) && !(categoryId.equals("0") && !adForm)) {
            throw Req.apiError(404, "The category " + categoryId + " does not exist.");
        }
        String json = Req.GSON.toJson(store.form((adForm ? "ad-" : "filter-") + r.group(2), categoryId));
        long count = store.ads.values().stream().filter(ad -> store.isUnder(ad.categoryId, categoryId)).count();
        send(r, json.replace("{{count}}", String.valueOf(count)));
    }

    private void registrationForm(Req r) throws IOException {
        r.token();
        String name = "forms/registration-form-" + r.group(1) + ".json";
        if (r.group(1).contains("/") || r.group(1).contains("..") || !store.hasFile(name)) {
            throw Req.apiError(404, "The form " + r.group(1) + " does not exist.");
        }
        send(r, Req.GSON.toJson(store.file(name)));
    }

    private void registrationPage(Req r) throws IOException {
        r.token();
        send(r, Req.GSON.toJson(store.file("registration.json")));
    }

    private static void send(Req r, String json) throws IOException {
        r.send(200, "application/vnd.api+json", json.replace("{{base}}", r.base()).getBytes(StandardCharsets.UTF_8));
    }
}
