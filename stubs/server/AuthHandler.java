// Sessions of the stand-in server (stubs/server): OAuth tokens, devices, user/me, ad permissions
// and the legacy cookie-from-token exchange.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * Registers six routes in its constructor and reads and writes the shared Store: clients, refresh
 * tokens, users, devices, ads and cookies. token checks the client from Basic auth before any
 * grant is handled, then leaves building the token answer to store.issueToken for all three
 * grants. The other handlers call r.token() or r.user() before anything else and send refusals as
 * thrown Req errors.
 */
final class AuthHandler {

    private final Store store;

    AuthHandler(StubServer server) {
        this.store = server.store;
        server.route("POST", "1\\.0\\.0/token", this::token);
        server.route("POST", "1\\.0\\.0/devices", r -> device(r, null));
        server.route("PATCH", "1\\.0\\.0/devices/([^/]+)", r -> device(r, r.group(1)));
        server.route("GET", "1\\.0\\.0/user/me", this::me);
        server.route("GET", "1\\.0\\.0/user/([^/]+)/allowed/([^/]+)", this::allowed);
        server.route("GET", "1\\.0\\.0/legacy/cookie-from-token", this::cookie);
    }

    /** POST token: grant_type client_credentials, password or refresh_token, client in Basic auth. */
    private void token(Req r) throws IOException {
        // The client is checked first, so a bad client gets 401 invalid_client whatever the grant.
        String clientId = client(r.header("Authorization"));
        if (clientId == null) {
            throw tokenError(401, "invalid_client", "Unknown client or wrong client secret.");
        }
        Map<String, String> form = r.form();
        // A missing grant_type becomes the text "null" and ends in unsupported_grant_type.
        String grant = String.valueOf(form.get("grant_type"));
        String scope = form.containsKey("scope") ? form.get("scope") : "ccapiPublic";
        JsonObject token;
        switch (grant) {
            case "client_credentials":
                token = store.issueToken(clientId, null, scope);
                break;
            case "password":
                Store.User user = store.userByLogin(String.valueOf(form.get("username")));
                // equals(null) is false, so a missing password is refused like a wrong one.
                if (user == null || !user.password.equals(form.get("password"))) {
                    throw tokenError(400, "invalid_grant", "Wrong user name or password.");
                }
                token = store.issueToken(clientId, user.id, scope);
                break;
            case "refresh_token":
                // The refresh token is removed before the client is compared, so it is used up
                // even when the request fails because of a different client.
                Store.Session old = store.refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (old == null || !old.clientId.equals(clientId)) {
                    throw tokenError(400, "invalid_grant", "The refresh token is invalid.");
                }
                // A refreshed token always gets this fixed scope list; the request's scope
                // parameter is ignored for this grant.
                token = store.issueToken(clientId, old.userId, "ccapiPublic ccapiAccount ccapiAccountInfo ccapiRegisterDevice");
                break;
            default:
                throw tokenError(400, "unsupported_grant_type", "Unsupported grant type " + grant + ".");
        }
        r.send(200, token);
    }

    /** The client id of a valid "Basic id:secret" header, else null. */
    private String client(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair;
        try {
            // Invalid Base64 gives null instead of an exception.
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        String id = colon < 0 ? pair : pair.substring(0, colon);
        // A pair with no colon, or with the colon first and so an empty id, is refused. The secret
        // must exactly equal the id's entry in store.clients: "a:b" passes only if clients maps a
        // to b.
        return colon > 0 && pair.substring(colon + 1).equals(store.clients.get(id)) ? id : null;
    }

    /**
     * The body uses the OAuth 2.0 error fields, error and error_description.
     */
    private static Req.HttpError tokenError(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Req.HttpError(status, body);
    }

    /** POST devices registers, PATCH devices/{id} updates a known device (404 otherwise). */
    private void device(Req r, String pathId) throws IOException {
        r.token();
        JsonObject data = r.json().getAsJsonObject("data");
        if (data == null || !data.has("attributes")) {
            throw Req.apiError(422, "The device data is missing.");
        }
        // POST uses the body's id if there is one, else a random UUID. PATCH always uses the path
        // id and ignores any id in the body.
        String id = pathId != null ? pathId
            : data.has("id") && !data.get("id").isJsonNull() ? data.get("id").getAsString() : UUID.randomUUID().toString();
        // Only PATCH needs the device to exist; a POST with a known id replaces that device.
        if (pathId != null && !store.devices.containsKey(id)) {
            throw Req.apiError(404, "The device " + id + " is not registered.");
        }
        // Only the attributes object is stored, and it is echoed back: 200 for PATCH, 201 for
        // POST.
        store.devices.put(id, data.getAsJsonObject("attributes"));
        r.send(pathId != null ? 200 : 201, JsonApi.data(JsonApi.resource("devices", id, data.getAsJsonObject("attributes"))));
    }

    /** The logged-in user: attributes are the UserInfo fields, meta the messaging flag. */
    private void me(Req r) throws IOException {
        Store.User user = r.user();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("username", user.username);
        for (String key : new String[] {"userType", "currentBalanceAmount", "allowedDebt", "currencyId"}) {
            // Values are taken as found in user.data. A missing key is added as a JSON null.
            attributes.add(key, user.data.get(key));
        }
        JsonObject messaging = new JsonObject();
        messaging.add("userHasMessaging", user.data.get("userHasMessaging"));
        JsonObject meta = new JsonObject();
        meta.add("messaging", messaging);
        JsonObject resource = JsonApi.resource("user", user.id, attributes);
        resource.add("meta", meta);
        r.send(200, JsonApi.data(resource));
    }

    /**
     * user/{u}/allowed/{submit|edit|renew}?adId=: an unverified user may not submit, only the
     * owner may edit or renew an ad. The texts of the refusals are in permissions.json.
     */
    private void allowed(Req r) throws IOException {
        Store.User user = r.user();
        // Asking about any other user's id gives 403 before the process is even read.
        if (!user.id.equals(r.group(1))) {
            throw Req.apiError(403, "Permissions can only be asked for the logged-in user.");
        }
        String process = r.group(2);
        String code = null;
        if ("submit".equals(process)) {
            // submit needs only a verified user, and adId is not read.
            code = user.verified ? null : "validation.user.notVerified";
        } else if ("edit".equals(process) || "renew".equals(process)) {
            // A missing adId is looked up as the text "null".
            Store.Ad ad = store.ads.get(String.valueOf(r.param("adId")));
            if (ad == null) {
                throw Req.apiError(404, "The ad " + r.param("adId") + " does not exist.");
            }
            code = ad.owner.equals(user.id) ? null : "validation.ad.notOwnedByUser";
        } else {
            throw Req.apiError(404, "Unknown process " + process + ".");
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("allowed", code == null);
        attributes.addProperty("code", code);
        // The texts come from the code's entry in permissions.json. An allowed answer has title,
        // description and url all set to null.
        JsonObject texts = code == null ? null : store.file("permissions.json").getAsJsonObject().getAsJsonObject(code);
        for (String key : new String[] {"title", "description", "url"}) {
            JsonElement text = texts == null ? JsonNull.INSTANCE : texts.get(key);
            // {{base}} in each text is replaced with this server's base URL.
            attributes.add(key, text.isJsonNull() ? text : new JsonPrimitive(text.getAsString().replace("{{base}}", r.base())));
        }
        r.send(200, JsonApi.data(JsonApi.resource("permission", process, attributes)));
    }

    /** Hands the user's session to the web pages as a cookie. */
    private void cookie(Req r) throws IOException {
        Store.User user = r.user();
        // The value is a random UUID with its dashes removed, 32 hex characters, and it maps to
        // the user in store.cookies.
        String value = UUID.randomUUID().toString().replace("-", "");
        store.cookies.put(value, user.id);
        // Max-Age is the same TOKEN_LIFETIME_SECONDS that the body returns as expiresIn.
        r.ex.getResponseHeaders().add("Set-Cookie",
            "bolha_session=" + value + "; Max-Age=" + Store.TOKEN_LIFETIME_SECONDS + "; Path=/; HttpOnly");
        JsonObject body = new JsonObject();
        body.addProperty("cookie", "bolha_session");
        body.addProperty("expiresIn", Store.TOKEN_LIFETIME_SECONDS);
        r.send(200, body);
    }
}
