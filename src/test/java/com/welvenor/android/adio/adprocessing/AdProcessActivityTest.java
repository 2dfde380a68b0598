/*
 * Runs Robolectric checks of AdProcessActivity with the SDK in mock mode. Each test builds the
 * activity from one of its create intents, taps through pages by visible text and menu actions,
 * and checks the pager's step titles and the landing page that follows. setUp brings up the mocked
 * SDK with a logged-in user before each test, and assertLandingPage holds the shared final check.
 */
package com.welvenor.android.adio.adprocessing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.welvenor.android.adio.TestSdk.waitFor;
import static com.welvenor.android.adio.adprocessing.AdFlow.countShown;
import static com.welvenor.android.adio.adprocessing.AdFlow.next;
import static com.welvenor.android.adio.adprocessing.AdFlow.steps;
import static com.welvenor.android.adio.adprocessing.AdFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ad insertion wizard in the SDK's mock mode, driven as a user does: the steps of submit, edit and renew, and going back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdProcessActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdFlow.mock();
    }

    @Test
    public void submitGoesFromCategoryThroughProductsImagesAndFormToTheLandingPage() throws Exception {
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createSubmitIntent(app)).setup().get();
        tap(activity, "Mock category #11");
        tap(activity, "Select");

        tap(activity, "Gallery");
        // The gallery tap launches a picker that is never started; the test only feeds its result
        // back with two generated images.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, AdFlow.picked(AdFlow.imageFiles(2)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // Starts the cropper with the wizard's own intent, confirms through its menu action, then
        // forwards the cropper's result code and intent to the wizard.
        ImageMultiCropActivity cropper = Robolectric.buildActivity(ImageMultiCropActivity.class, crop).setup().get();
        shadowOf(cropper).clickMenuItem(R.id.primary_menu_item);
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Two delete buttons in the image list mean both picked images were added.
        waitFor(() -> countShown(activity.findViewById(R.id.rv_images), R.id.iv_delete) == 2);

        next(activity);
        // After the images step the pager lists three steps, with the category step still first.
        assertEquals(Arrays.asList("CATEGORY_SELECT_PRIMARY", "IMAGE_UPLOAD", "FORM"), steps(activity));
        ((EditText) activity.findViewById(R.id.text_input_suffix_edit_text)).setText("Road bike");
        // Two more toolbar taps from the form are needed before the wizard finishes.
        next(activity);
        next(activity);
        assertLandingPage(activity);
    }

    @Test
    public void backReturnsToThePickerAndAnotherCategoryDropsTheLaterSteps() {
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createSubmitIntent(app)).setup().get();
        tap(activity, "Mock category #11");
        tap(activity, "Select");
        assertEquals(Arrays.asList("CATEGORY_SELECT_PRIMARY", "IMAGE_UPLOAD", "FORM"), steps(activity));
        ViewPager pager = activity.findViewById(R.id.pager);
        // Index 1 shows the pager moved past the category page after Select.
        assertEquals(1, pager.getCurrentItem());

        activity.onBackPressed();
        // Back returns the pager to page 0 instead of finishing the activity.
        waitFor(() -> pager.getCurrentItem() == 0);
        tap(activity, "Mock category #12");
        // Picking a different category cuts the step list back to the category page alone, until
        // Select adds the later steps again.
        assertEquals(Collections.singletonList("CATEGORY_SELECT_PRIMARY"), steps(activity));
        tap(activity, "Select");
        assertEquals(Arrays.asList("CATEGORY_SELECT_PRIMARY", "IMAGE_UPLOAD", "FORM"), steps(activity));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void editShowsTheAdsValuesAndUpdatesIt() {
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createEditIntent(app, "1001")).setup().get();
        // Editing opens a dialog first; the test dismisses it without reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(Collections.singletonList("FORM"), steps(activity));
        // The form is filled in from the mocked ad 1001.
        assertEquals("Batmobile", ((TextView) activity.findViewById(R.id.text_input_suffix_edit_text)).getText().toString());
        next(activity);
        next(activity);
        assertLandingPage(activity);
    }

    @Test
    public void renewOffersTheProductsFirstThenTheForm() {
        // Renew takes an ad id and a category id; the page where Select is tapped is not among the
        // pager steps, since only FORM is listed afterward.
        AdProcessActivity activity = Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createRenewIntent(app, "1001", "11")).setup().get();
        tap(activity, "Select");
        assertEquals(Collections.singletonList("FORM"), steps(activity));
        // Waits for the mocked ad's title to appear before moving on.
        AdFlow.shows(activity, "Batmobile");
        next(activity);
        next(activity);
        assertLandingPage(activity);
    }

    private static void assertLandingPage(AdProcessActivity activity) {
        // Waits for the wizard to finish itself, then builds the landing page from the intent it
        // started and checks the title.
        waitFor(activity::isFinishing);
        Intent landing = shadowOf(activity).getNextStartedActivity();
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        assertEquals("Success", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
