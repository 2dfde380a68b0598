/*
 * Shows the home category list, then reads the AT tracker's WaitTaskDatabase on the test
 * application to find the hit queued for that screen view. Passing means the tracker supplied by
 * the app's graph builds the hit and stores it in that queue.
 */
package com.welvenor.android.bolha.logging;

import com.at.tracking.WaitTask;
import com.at.tracking.WaitTaskDatabase;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.ui.LegacyWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XitiTrackerTest extends AppTestBase {

    /** A shown screen's page view goes, through the tracker the graph injects, into the AT tracker's hit queue. */
    @Test
    public void aScreenViewIsQueuedAsAHit() throws Exception {
        LegacyWebActivityTest.showCategories();

        boolean queued = false;
        for (WaitTask hit : new WaitTaskDatabase(RuntimeEnvironment.getApplication()).getAll()) {
            // toContentValues(0) is used only to read the stored url column of each queued hit.
            String url = hit.toContentValues(0).getAsString("url");
            // A single matching hit is enough; other hits in the queue, such as those from screens
            // shown during setup, are ignored.
            queued |= url.startsWith("logc173/hit.xiti?s=") && url.contains("&p=first_page%3A%3Ahome&s2=33&");
        }
        assertTrue(queued);
    }
}
