/*
 * Checks the lifetimes the dependency graph gives two shared objects. The browse holder is taken
 * from the browse component. The results screen writes its state into it before the filter screen
 * reads it, and the holder must survive until the next SDK start, which replaces it. The
 * ad-insertion state is read by reflection from the AdProcessActivity component's provider field.
 * It is compared while one flow lives and again after that flow is destroyed.
 */
package com.welvenor.android.adio.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.di.AdProcessComponent;
import com.welvenor.android.adio.browse.BrowseHolder;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.forms.model.FormMode;

import java.lang.reflect.Field;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The graph's scopes: one browse holder per SDK start, one AdProcessState per ad-insertion flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphScopeTest {

    @Test public void resultsHandTheirBrowseInstanceToTheFilterScreenThroughTheOneHolder() {
        Application app = TestSdk.start();
        // The holder is fetched before any screen exists, so the later assertSame proves the
        // screens used this very instance.
        BrowseHolder holder = AppComponent.getBrowseComponent().browseHolder();
        BrowseInstance.Params params = new BrowseInstance.Params(new CategoryData("211", "Category title 211"), null, FormMode.BROWSE);
        Activity results = Robolectric.buildActivity(AdResultsActivity.class, AdResultsActivity.createIntent(app, params)).setup().get();
        // Waiting for the "Dog" ad makes sure results have loaded before the filter button is
        // tapped, and the tap is what stores the browse state.
        TestSdk.tap(TestSdk.showsText(results, "Dog").findViewById(R.id.filter_button));
        assertSame(holder, AppComponent.getBrowseComponent().browseHolder());
        // The stored state carries category 211 from the params the results were started with.
        assertEquals("211", holder.getState().getCategory().getCategoryId());

        TestSdk.start();
        // A new SDK start gives a new holder, and its state is null until a screen fills it.
        assertNull(AppComponent.getBrowseComponent().browseHolder().getState());
    }

    @Test public void eachAdInsertionFlowHasItsOwnState() throws Exception {
        Application app = TestSdk.start();
        ActivityController<AdProcessActivity> flow =
            Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createSubmitIntent(app)).create();
        Object state = state(AdProcessActivity.component());
        // While the flow is alive, the static accessor keeps returning one component.
        assertSame(AdProcessActivity.component(), AdProcessActivity.component());
        assertSame(state, state(AdProcessActivity.component()));

        flow.destroy();
        // Once the flow is destroyed, the accessor yields a component whose provider gives a
        // different state object.
        assertNotSame(state, state(AdProcessActivity.component()));
    }

    /**
     * Reads the private processingHelperProvider field of the component's concrete class and calls
     * get on it. Two calls return the same object exactly when that provider is scoped to the
     * component's lifetime.
     */
    private static Object state(AdProcessComponent component) throws Exception {
        Field field = component.getClass().getDeclaredField("processingHelperProvider");
        field.setAccessible(true);
        return ((Provider<?>) field.get(component)).get();
    }
}
