/*
 * Checks plist parsing into annotated fields and the request runner Hauler. One test fills a
 * Settings object from PLIST, one gets a cached value back after a server error, and one covers
 * failed requests and the choice among several. Network calls run on a worker thread through
 * offMainThread.
 */
package ch.nth.hauler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.nth.app.config.PlistParser;
import ch.nth.simpleplist.annotation.Element;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HaulerTest {

    /**
     * Fields are matched to plist keys by the Element name; limits and ids cover a nested dict and
     * an array.
     */
    public static class Settings {
        @Element(name = "title") String title;
        @Element(name = "retries") int retries;
        @Element(name = "enabled") boolean enabled;
        @Element(name = "mode", defaultValue = "plain") String mode;
        @Element(name = "limits") Limits limits;
        @Element(name = "ids") List<Integer> ids;
    }

    public static class Limits {
        @Element(name = "max") long max;
    }

    /**
     * Sets every Settings key except mode, so the parse shows both filled values and the declared
     * default.
     */
    private static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<plist version=\"1.0\"><dict>"
            + "<key>title</key><string>Ads</string>"
            + "<key>retries</key><integer>3</integer>"
            + "<key>enabled</key><true/>"
            + "<key>limits</key><dict><key>max</key><integer>20</integer></dict>"
            + "<key>ids</key><array><integer>4</integer><integer>7</integer></array>"
            + "</dict></plist>";

    @Test
    public void plistFillsFieldsByKeyWithDefaultsNestedDictsAndArrays() throws Exception {
        Settings settings = PlistParser.create(Settings.class)
                .parse(new ByteArrayInputStream(PLIST.getBytes("UTF-8")));

        assertEquals("Ads", settings.title);
        assertEquals(3, settings.retries);
        assertTrue(settings.enabled);
        assertEquals("plain", settings.mode);
        // The inner dict becomes a Limits object, and its integer 20 lands in a long field.
        assertEquals(20L, settings.limits.max);
        assertEquals(Arrays.asList(4, 7), settings.ids);
    }

    @Test
    public void networkValueIsCachedAndServedWhenTheNetworkFails() throws Exception {
        // Sets up the cache that the second execute falls back on.
        HurlCache.init(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        // MockWebServer answers in queue order: the first call gets the plist and the second a
        // 500.
        server.enqueue(new MockResponse().setBody(PLIST));
        server.enqueue(new MockResponse().setResponseCode(500));
        String url = server.url("/settings.plist").toString();
        PlistParser<Settings> parser = PlistParser.create(Settings.class);

        // Each execute runs on its own worker thread and the test blocks on it, so the two calls
        // stay in order.
        Result<Settings> fresh = offMainThread(() -> Hauler.execute(parser, new HurlRequest.Builder().url(url).build()));
        Result<Settings> fallback = offMainThread(() -> Hauler.execute(parser, new HurlRequest.Builder().url(url).build()));
        server.shutdown();

        assertEquals("Ads", fresh.getValue().title);
        assertEquals("Ads", fallback.getValue().title);
        // Both calls reached the server, so the second value came after a real failed response.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failedRequestsYieldNoValueAndTheFirstValueWins() throws Exception {
        PlistParser<Settings> parser = PlistParser.create(Settings.class);
        Request missing = AssetsRequest.create(RuntimeEnvironment.getApplication(), "plist/none.plist");
        Request found = new Request() {
            @Override public <T> Result<T> execute(ResponseParser<T> p) {
                Result<T> result = new Result<>();
                result.setValue((T) "second");
                return result;
            }
        };

        // With no requests at all the result holds no value.
        assertFalse(Hauler.execute(parser).hasValue());
        // A missing asset gives a result whose value is null, with no exception thrown.
        assertNull(Hauler.execute(parser, missing).getValue());
        // missing yields no value, so the value of found is returned; found never reads its parser
        // argument, so null goes through.
        assertEquals("second", Hauler.execute((ResponseParser<Object>) null, missing, found).getValue());
    }

    /**
     * Submits to a new single-thread executor and blocks on get; an exception from the call comes
     * back wrapped in ExecutionException.
     */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
