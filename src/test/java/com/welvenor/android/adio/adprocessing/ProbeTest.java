package com.welvenor.android.adio.adprocessing;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProbeTest {
    static void pause() { try { MockSdk.waitFor(() -> false); } catch (AssertionError e) {} }
    static void pause(long ms) { long end = System.currentTimeMillis() + ms; MockSdk.waitFor(() -> System.currentTimeMillis() > end); }
    @Test public void submit() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        MockSdk.start();
        ActivityController<AdProcessActivity> c = Robolectric.buildActivity(AdProcessActivity.class,
            AdProcessActivity.createSubmitIntent(RuntimeEnvironment.getApplication())).setup();
        AdProcessActivity a = c.get();
        pause(3000);
        View root = a.getWindow().getDecorView();
        View item = MockSdk.withText(root, "Mock category #11").get(0);
        ((View) item.getParent().getParent()).performClick();
        pause(3000);
        MockSdk.withText(root, "Select").get(0).performClick();
        pause(3000);
        MockSdk.print(a.getWindow().getDecorView(), "");
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
