/*
 * Stands a MockWebServer, with a dispatcher that switches on the request path, behind the real SDK
 * graph from ServerGraph, and builds ChoicesLoader on that graph's ResourceApi. Every answered
 * path starts with "/1.0.0", which shows the loader resolves both "/choices/5" and "broken" under
 * the API base. The Listener pumps the Robolectric main looper while it waits, because the
 * loader's callbacks only run once that looper is idled. The failure count is an AtomicInteger
 * because the dispatcher runs on the server's threads while the test reads the count.
 */
package com.welvenor.android.adio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The choice lists of the form widgets, loaded through the SDK's ResourceApi from a server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChoicesLoaderTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts every attempt at the failing path, retries included.
     */
    private final AtomicInteger failed = new AtomicInteger();
    private ChoicesLoader loader;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched whole, including the "/1.0.0" prefix, so any other prefix
                // falls through to 404.
                switch (request.getPath()) {
                    case "/1.0.0/choices/5":
                        return json("{\"data\":[{\"id\":\"a\",\"type\":\"choice\",\"attributes\":{\"label\":\"Audi\",\"leaf\":true}}]}");
                    case "/1.0.0/region":
                        return json("{\"data\":[{\"id\":\"1\",\"attributes\":{\"label\":\"North\",\"lat\":45.8,\"long\":15.9,\"zoom\":9}},"
                            + "{\"id\":\"2\",\"attributes\":{\"label\":\"South\",\"lat\":43.5,\"long\":16.4,\"zoom\":9}}]}");
                    case "/1.0.0/town":
                        return json("{\"data\":[]}");
                    case "/1.0.0/street":
                        return json("{\"data\":[{\"id\":\"9\",\"attributes\":{\"label\":\"Main\"}}]}");
                    case "/1.0.0/broken":
                        // Each attempt is counted before it gets its 500.
                        failed.incrementAndGet();
                        return new MockResponse().setResponseCode(500);
                    default: // the session and device calls that the graph starts
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // As ServiceModule builds it for the widgets.
        loader = new ChoicesLoader(ServerGraph.start(server).getResourceApi());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void choicesComeFromBelowTheApiBaseAndAFailureEndsInOnComplete() throws Exception {
        Listener<List<JsonResource<FormElement>>> choices = new Listener<>();
        loader.loadChoices("/choices/5", choices);
        choices.await();
        // The single choice resource in the JSON arrives as a FormElement resource labelled
        // "Audi".
        assertEquals("Audi", choices.result.get(0).getAttributes().getLabel());

        Listener<List<JsonResource<FormElement>>> failing = new Listener<>();
        // A relative path with no leading slash still resolves under the API base, as the
        // "/1.0.0/broken" match shows.
        loader.loadChoices("broken", failing);
        failing.await();
        assertTrue(failing.completed);
        // A failure never calls onResult; the listener only sees onComplete.
        assertNull(failing.result);
        assertEquals(4, failed.get()); // the request and its three retries
    }

    @Test
    public void hierarchySelectsByIdInUrlOrderAndStopsAtTheFirstEmptyLevel() throws Exception {
        Listener<List<HierarchyLevelData>> levels = new Listener<>();
        // Each id is picked in the level loaded from the URL in the same position. "2" matches
        // "South" in the region list, and the town level comes back empty, so no further level is
        // added.
        loader.loadHierarchy(Arrays.asList("2", "x", "9"), Arrays.asList("/region", "/town", "/street"), levels);
        levels.await();
        // Only the region level is returned, because the empty town level ends the hierarchy
        // before the street level.
        assertEquals(1, levels.result.size());
        assertEquals(2, levels.result.get(0).getOptions().size());
        assertEquals("South", levels.result.get(0).getSelectedOption().getLabel());
        // Coordinates from the region JSON reach the selected option as floats, compared within
        // 0.001.
        assertEquals(43.5f, levels.result.get(0).getSelectedOption().getLatitude(), 0.001f);
    }

    /**
     * The Content-Type header marks the body as JSON.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Records what the loader hands to the widget, on the main thread. */
    private static class Listener<T> implements ResultListener<T> {
        T result;
        boolean completed;

        @Override
        public void onComplete() {
            completed = true;
        }

        @Override
        public void onResult(T result) {
            this.result = result;
        }

        /**
         * Polls for up to 10 seconds. Each pass idles the main looper to run posted callbacks,
         * then sleeps 10 ms so the network threads can progress. It returns on a result, on
         * completion or at the timeout without failing, and the assertions that follow catch a
         * timeout.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (result == null && !completed && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }
}
