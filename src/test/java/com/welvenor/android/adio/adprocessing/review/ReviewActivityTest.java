/*
 * Opens ReviewActivity for a PhotoRecReviewPresentable over mocked services. It follows the screen
 * from a disabled Send button, through picking the fourth rating icon and typing a comment, to
 * sending and closing.
 */
package com.welvenor.android.adio.adprocessing.review;

import android.app.Application;
import android.widget.EditText;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.adprocessing.landingpage.PhotoRecReviewPresentable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The photo-recognition review: a rating enables Send, and a sent review closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewActivityTest {

    @Test
    public void sendsTheRatingAndCloses() {
        AdFlow.mock();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class,
            ReviewActivity.createIntent(RuntimeEnvironment.getApplication(), new PhotoRecReviewPresentable("7", true))).setup().get();
        // No rating is picked yet, so Send starts disabled.
        assertFalse(activity.findViewById(R.id.btn_rate).isEnabled());

        TestSdk.tap(activity.findViewById(R.id.iv_fourth));
        ((EditText) activity.findViewById(R.id.tiet_comment)).setText("Good guesses");
        assertTrue(activity.findViewById(R.id.btn_rate).isEnabled());
        TestSdk.tap(activity.findViewById(R.id.btn_rate));
        // Sending answers asynchronously, so the test polls until the activity is finishing
        // instead of checking right after the tap.
        TestSdk.waitFor(activity::isFinishing);
    }
}
