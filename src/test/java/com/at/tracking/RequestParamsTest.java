/*
 * Checks tracking parameters and the queue of waiting hits. Parameters render in the order they
 * were first set, later values replace earlier ones, and empty values are left out. The queue
 * returns tasks oldest first by their third constructor value and deletes them by row id.
 */
package com.at.tracking;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @Test
    public void paramsKeepTheirOrderSkipEmptyValuesAndNumberSegmentsFromOne() {
        RequestParams params = new RequestParams();
        params.setPlacement("home page");
        // An empty value leaves no pair in the output.
        params.setSecondaryId("");
        params.setMediaTypes("video", "yt");
        // Setting placement again replaces the value in place: "ads" still comes first in the
        // expected string.
        params.setPlacement("ads");
        params.updateConnectionType(Tracker.OfflineMode.OfflineModeAlways, NetworkMonitor.Reachability.ReachableViaWiFi);
        // Each segment builds its text from the position it is given, so the first one added gets
        // 1 and the second gets 2.
        params.segments.add(position -> "&seg" + position + "=x");
        params.segments.add(position -> "&seg" + position + "=y");

        assertEquals("&p=ads&mc=video&np=yt&cn=offline&seg1=x&seg2=y", params.toString());
    }

    @Test
    public void queuedHitsComeBackOldestFirstAndAreDeletedById() {
        WaitTaskDatabase queue = new WaitTaskDatabase(RuntimeEnvironment.getApplication());
        queue.insert2(new WaitTask("second", 0, 200L));
        queue.insert2(new WaitTask("first", 0, 100L));

        List<WaitTask> tasks = queue.getAll();
        assertEquals("first", url(tasks.get(0)));
        assertEquals("second", url(tasks.get(1)));

        // SQLite numbers the rows from 1 in insertion order, so "first" is row 2.
        queue.deleteById(2);
        assertEquals(1, queue.getAll().size());
        assertEquals("second", url(queue.getAll().get(0)));
    }

    private static String url(WaitTask task) {
        return task.toContentValues(0).getAsString("url");
    }
}
