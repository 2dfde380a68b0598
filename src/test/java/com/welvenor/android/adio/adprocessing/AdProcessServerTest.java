/*
 * Runs Robolectric checks of AdProcessActivity against StubServer, started fresh before each test
 * and stopped after it, with AdFlow.server logging in its demo user. The first test follows a
 * submit through photo recognition, server-side form errors and the landing page into the products
 * screen, and checks what is posted on the RxBus. The second opens renew with only an ad id.
 */
package com.welvenor.android.adio.adprocessing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageAction;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivity;
import com.welvenor.android.adio.adprocessing.products.ProductsFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.functions.Action1;

import stubserver.StubServer;

import static com.welvenor.android.adio.TestSdk.texts;
import static com.welvenor.android.adio.TestSdk.waitFor;
import static com.welvenor.android.adio.adprocessing.AdFlow.countShown;
import static com.welvenor.android.adio.adprocessing.AdFlow.next;
import static com.welvenor.android.adio.adprocessing.AdFlow.shows;
import static com.welvenor.android.adio.adprocessing.AdFlow.steps;
import static com.welvenor.android.adio.adprocessing.AdFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The submit wizard against the stand-in server, for what the SDK's mocks never answer: a
 * category with photo recognition, optional products (the payment message) and the server's
 * validation messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdProcessServerTest {

    @Before
    public void setUp() throws Exception {
        // AdFlow.server uses the address that start returns as both base URLs.
        AdFlow.server(StubServer.start(0));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Photo recognition suggests the category; the server's validation messages come back on the
     * form; the ad saved without a package gets a landing page that opens the products screen,
     * whose pick goes to the host app.
     */
    @Test
    public void photoRecognitionSuggestsThenTheServersMessagesComeBackOnTheForm() throws Exception {
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class,
            AdProcessActivity.createSubmitIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(activity, "Vehicles");
        tap(activity, "Gallery");
        // One generated image, whose path is fed back both as the picker's result and as the crop
        // result, so the wizard ends up with one image.
        ArrayList<String> paths = AdFlow.imageFiles(1);
        // The picker's intent is taken off the queue and answered without running the picker.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, AdFlow.picked(paths));
        // What the multi-crop screen returns when its user keeps the image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
            new Intent().putStringArrayListExtra("extra_image_paths", paths));
        waitFor(() -> countShown(activity.findViewById(R.id.rv_images), R.id.iv_delete) == 1);

        next(activity);
        shows(activity, "Cars");
        // Counts every shown text in the window, so the check fails if Motorcycles appears twice
        // or not at all.
        assertEquals(1, Collections.frequency(texts(activity.getWindow().getDecorView()), "Motorcycles"));
        tap(activity, "Cars");
        shows(activity, "Highlighting starts at 0");
        tap(activity, "Continue");
        // The photo recognition steps take the place of IMAGE_UPLOAD, giving four steps where the
        // mock runs have three.
        assertEquals(Arrays.asList("CATEGORY_SELECT_PRIMARY", "IMAGE_UPLOAD_PHOTO_RECOGNITION", "PHOTO_RECOGNITION", "FORM"), steps(activity));

        shows(activity, "About the vehicle");
        next(activity);
        // The region picker has no check of its own: this message can only come from the server.
        shows(activity, "Please choose a region.");

        // Inputs are taken by position among the shown EditTexts in the block container, so the
        // order of the form's fields decides which value goes where.
        List<View> inputs = TestSdk.shown(activity.findViewById(R.id.ll_blocks_container), EditText.class);
        ((TextView) inputs.get(0)).setText("Renault Clio");
        ((TextView) inputs.get(1)).setText("First owner, full service history.");
        ((TextView) inputs.get(2)).setText("4500");
        ((TextView) inputs.get(3)).setText("2015");
        // Tapping the selected-value field opens a dialog whose list is then searched by text.
        TestSdk.tap(activity.findViewById(R.id.et_selected_value));
        // getLatestDialog is the dialog the tap just opened.
        TestSdk.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ljubljana");
        next(activity);
        waitFor(activity::isFinishing);
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        tap(landing, "Pick a package");
        Activity products = Robolectric.buildActivity(ProductsFragmentActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        List<LandingPageAction> posted = new ArrayList<>();
        // Subscribes before the Select tap so the posted action is caught; the raw Action1 cast
        // lets the lambda take an untyped event and cast it itself.
        AppComponent.getComponent().getRxBus().observe(LandingPageAction.class).subscribe((Action1) event -> posted.add((LandingPageAction) event));
        tap(products, "Select");
        // Only the first posted action is checked; any later posts are ignored.
        assertEquals(LandingPageAction.Destination.MANDATORY_PRODUCTS, posted.get(0).getType());
    }

    @Test
    public void renewFromAPageLearnsTheAdsCategoryThenOffersItsProductsThenTheForm() {
        // A page's renew call gives the ad id alone.
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class,
            AdProcessActivity.createRenewIntent(RuntimeEnvironment.getApplication(), "1003", null)).setup().get();
        // Highlighted can only appear after the server has given the ad's category and its
        // products; tapping it leads on to the form.
        tap(activity, "Highlighted");
        // The form shows the ad's values as the server returned them.
        shows(activity, "Skoda Octavia Combi");
        assertEquals(Collections.singletonList("FORM"), steps(activity));
    }
}
