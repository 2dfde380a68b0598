/*
 * Opens AdProcessActivity with a submit intent over mocked data and walks to the image step in
 * openTheImageStep. The tests then feed the activity the results of the screens it starts, through
 * Robolectric's shadow activity. The gallery test answers the picker and then the multi-crop
 * screen, so the images reach the rv_images list, and it checks the row icons as an upload is
 * cancelled and then retried. The camera test grants the storage permission, writes a small JPEG
 * where the capture intent's output uri points, and checks that the photo's path is sent on to the
 * crop screen.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdFlow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import static com.welvenor.android.adio.TestSdk.waitFor;
import static com.welvenor.android.adio.adprocessing.AdFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image step of the submit wizard: uploads a user cancels and retries, and a photo from the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploadFragmentTest {

    private AdProcessActivity activity;

    @Before
    public void openTheImageStep() {
        AdFlow.mock();
        // setup runs the whole create, start and resume cycle, so the category list is on screen
        // before the taps.
        activity = Robolectric.buildActivity(AdProcessActivity.class, AdProcessActivity.createSubmitIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(activity, "Mock category #11");
        tap(activity, "Select");
        AdFlow.shows(activity, "Gallery");
    }

    @Test
    public void aCancelledUploadStaysUndoneUntilRetried() throws Exception {
        tap(activity, "Gallery");
        ArrayList<String> paths = AdFlow.imageFiles(2);
        // The started activities are taken in order, so the first one answered is the picker. Its
        // result lists the chosen files, and the multi-crop request that follows is the one
        // answered next.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, AdFlow.picked(paths));
        // What the multi-crop screen returns when its user keeps both images.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
            new Intent().putStringArrayListExtra("extra_image_paths", paths));
        RecyclerView rows = activity.findViewById(R.id.rv_images);
        // The rows are bound asynchronously, so the test waits until both exist before it touches
        // their children.
        waitFor(() -> rows.getChildCount() == 2);

        // Only the second row is cancelled. The first row keeps uploading and ends with its delete
        // icon, while the cancelled row offers retry.
        rows.getChildAt(1).findViewById(R.id.iv_cancel).performClick();
        waitFor(() -> shown(rows, 0, R.id.iv_delete));
        assertTrue(shown(rows, 1, R.id.iv_retry));

        rows.getChildAt(1).findViewById(R.id.iv_retry).performClick();
        // After the retry, the second row must finish uploading: its delete icon shows and its
        // retry icon is hidden.
        waitFor(() -> shown(rows, 1, R.id.iv_delete) && !shown(rows, 1, R.id.iv_retry));
    }

    @Test
    public void aCameraPhotoGoesToTheCropScreen() throws Exception {
        // Gives the device a camera and mounted external storage, and puts the public directory at
        // the storage root, so the photo lands under the root that the uri path is resolved
        // against below.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        tap(activity, "Camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted on the shadow application and then reported to the activity by
        // hand, because no permission dialog runs here.
        activity.onRequestPermissionsResult(44304, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes where the FileProvider uri points: adio_pictures is the external storage root.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/adio_pictures/".length()));
        // A real 40 by 30 JPEG is written so that the file decodes as an image if any later step
        // reads it.
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The capture result carries no data, because the photo is already at the output uri.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        List<String> toCrop = shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("extra_image_paths");
        // Exactly one path is sent on for cropping, and it is the file the camera wrote.
        assertEquals(java.util.Collections.singletonList(photo.getPath()), toCrop);
    }

    /**
     * True when the view with this id in the given row is VISIBLE. It is used to tell the delete
     * icon from the retry icon.
     */
    private static boolean shown(RecyclerView rows, int row, int id) {
        return rows.getChildAt(row).findViewById(id).getVisibility() == View.VISIBLE;
    }
}
