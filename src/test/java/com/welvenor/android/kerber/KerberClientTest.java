/*
 * Runs the resource service and the auth service, both built from one ClientConfig, against a
 * local MockWebServer and checks what each request carries. The device PATCH must keep its path,
 * its Authorization value and a JSON:API body, and its reply must parse back into a Device. The
 * token call must send its form fields in the order they were given. Both calls must carry the
 * Nuka-Application header with the config's "classifieds" value.
 */
package com.welvenor.android.kerber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.jasminb.jsonapi.JSONAPIDocument;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KerberClientTest {

    @Test
    public void resourceAndAuthCallsCarryTheApplicationHeaderAndTheirBodies() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer replies in queue order, so this body answers the PATCH and the next one
        // answers the token call.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"type\":\"devices\",\"id\":\"d-1\"}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        String base = server.url("/").toString();
        ClientConfig config = new ClientConfig(base, base, "client", "secret", 7, "agent", "sl", "classifieds", false);
        new KerberClient(RuntimeEnvironment.getApplication(), config);

        ResourceApiService resources = ResourceServiceFactory.createResourceApiService(RuntimeEnvironment.getApplication(), config);
        JSONAPIDocument<Device> reply = resources.updateDevice("d-1", "Bearer t", new JSONAPIDocument<>(new Device()))
                .toBlocking().first().body();
        // Blocks until the server has recorded a request; the PATCH is the first one taken.
        RecordedRequest patch = server.takeRequest();

        assertEquals("PATCH", patch.getMethod());
        assertEquals("/devices/d-1", patch.getPath());
        assertEquals("classifieds", patch.getHeader("Nuka-Application"));
        assertEquals("Bearer t", patch.getHeader("Authorization"));
        assertTrue(patch.getBody().readUtf8().contains("\"type\":\"devices\""));
        // The id comes from the queued reply, "d-1", read back through the JSON:API converter.
        assertEquals("d-1", reply.get().resourceId);

        AuthServiceFactory.createAuthApiService(RuntimeEnvironment.getApplication(), config)
                .login("password", "ana", "pw", "user", "Basic x").execute();
        RecordedRequest token = server.takeRequest();

        assertEquals("/token", token.getPath());
        assertEquals("classifieds", token.getHeader("Nuka-Application"));
        // The grant type, username, password and scope arrive form-encoded, in login's argument
        // order.
        assertEquals("grant_type=password&username=ana&password=pw&scope=user", token.getBody().readUtf8());
        server.shutdown();
    }
}
