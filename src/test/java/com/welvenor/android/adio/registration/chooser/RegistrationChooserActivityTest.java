/*
 * Drives the chooser activity with two registration types, one without a web address and one with
 * a store page, plus an info page on the data. Tapping the type without a page starts
 * RegistrationFormActivity with the chosen type under "registration_type". Tapping the type with a
 * page, or the info menu item, posts a WebNavigationEvent on the app's RxBus, and the test records
 * each event's URL. The subscription is made before the activity is built, so no event is missed.
 */
package com.welvenor.android.adio.registration.chooser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.common.WebNavigationEvent;
import com.welvenor.android.adio.registration.RegistrationType;
import com.welvenor.android.adio.registration.form.RegistrationFormActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Registration: the account-type chooser opens the in-app form, or the type's web page, or the info page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationChooserActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void chosenTypeOpensItsFormOrItsPage() {
        AdFlow.mock();
        List<String> pages = new ArrayList<>();
        // The bus hands out an RxJava 1 observable, hence the rx.functions.Action1 lambda, the raw
        // cast and the unchecked suppression.
        AppComponent.getComponent().getRxBus().observe(WebNavigationEvent.class)
            .subscribe((rx.functions.Action1) event -> pages.add(((WebNavigationEvent) event).getUrl()));
        RegistrationChooserData data = new RegistrationChooserData(Arrays.asList(
            new RegistrationType("1", "Private person", "Buys and sells now and then", null, null),
            new RegistrationType("3", "Store", "Sells as a business", null, "https://example.com/store")),
            "Pick account type", "https://example.com/info");
        // Passes the data under the "registration_chooser_data" extra; setup takes the activity
        // through create, start and resume.
        Activity chooser = Robolectric.buildActivity(RegistrationChooserActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), RegistrationChooserActivity.class).putExtra("registration_chooser_data", data)).setup().get();

        AdFlow.tap(chooser, "Private person");
        Intent form = shadowOf(chooser).getNextStartedActivity();
        // The started intent carries the tapped type, whose id is "1".
        assertEquals("1", form.<RegistrationType>getParcelableExtra("registration_type").getId());
        // Building the form activity from that same intent without it finishing shows that the
        // intent holds what the form needs.
        assertFalse(Robolectric.buildActivity(RegistrationFormActivity.class, form).setup().get().isFinishing());

        AdFlow.tap(chooser, "Store");
        shadowOf(chooser).clickMenuItem(R.id.info_menu_item);
        // The store type's page comes first and then the info page, in the order the two actions
        // happened.
        assertEquals(Arrays.asList("https://example.com/store", "https://example.com/info"), pages);
    }
}
