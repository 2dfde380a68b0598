/*
 * Subscribes to the app's RxBus for LandingPageAction events, then starts ProductsFragmentActivity
 * with the arguments "11" and "1001". Selecting a product is captured in posted. The test checks
 * the pager's starting page, that Select finishes the activity, and that exactly one event was
 * posted, of type MANDATORY_PRODUCTS, carrying "1001" as its title.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-alone products screen opens on the noted product, and the picked one goes to the host app as a landing page action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductsFragmentActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void opensOnTheNotedProductAndPostsThePickedOne() {
        AdFlow.mock();
        List<LandingPageAction> posted = new ArrayList<>();
        // The raw Action1 cast picks the subscribe overload that the bus's observable takes, and
        // the unchecked warning it raises is suppressed on the method.
        AppComponent.getComponent().getRxBus().observe(LandingPageAction.class).subscribe((rx.functions.Action1) event -> posted.add((LandingPageAction) event));
        Activity activity = Robolectric.buildActivity(ProductsFragmentActivity.class,
            ProductsFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), "11", "1001")).setup().get();

        // The last noted product (the mock notes products 3 to 5) is the one offered first.
        AdFlow.shows(activity, "Select");
        // Page index 4 is the fifth product, the last of the noted products 3 to 5.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.products_view_pager)).getCurrentItem());
        AdFlow.tap(activity, "Select");
        assertTrue(activity.isFinishing());
        assertEquals(1, posted.size());
        assertEquals(LandingPageAction.Destination.MANDATORY_PRODUCTS, posted.get(0).getType());
        // The event's title is the second argument given to createIntent.
        assertEquals("1001", posted.get(0).getTitle());
    }
}
