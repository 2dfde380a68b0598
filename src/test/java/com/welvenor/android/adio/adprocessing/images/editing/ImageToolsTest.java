/*
 * Starts ImageMultiCropActivity on three mock image files with a limit of ten. It opens the editor
 * for the second image, rotates it, and hands the editor's result back to the crop list. It then
 * deletes the first image and confirms with the menu item, checking the count label along the way.
 * The returned paths must be the edited file in place of the second image, followed by the
 * untouched third.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.welvenor.android.adio.TestSdk.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The image tools of ad insertion: the multi-crop list and the editor it opens for one image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageToolsTest {

    @Test
    public void multiCropEditsRotatesDeletesAndReturnsTheImages() throws Exception {
        AdFlow.mock();
        Application app = RuntimeEnvironment.getApplication();
        List<String> paths = AdFlow.imageFiles(3);
        ImageMultiCropActivity cropper = Robolectric.buildActivity(ImageMultiCropActivity.class,
            ImageMultiCropActivity.createIntent(app, paths, 10)).setup().get();
        // The label reads the number of images over the limit, here 3 of 10.
        assertEquals("3/10", ((TextView) cropper.findViewById(R.id.tv_image_count)).getText().toString());

        RecyclerView list = cropper.findViewById(R.id.rv_crop_list);
        // Selecting the second row makes it the image that the crop button opens in the editor.
        tap(list.getChildAt(1).findViewById(R.id.iv_preview_image));
        tap(cropper.findViewById(R.id.iv_crop));
        Intent edit = shadowOf(cropper).getNextStartedActivity();
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, edit).setup().get();
        // After one rotate and done, the saved file must decode as 30 wide and 40 high.
        tap(editor.findViewById(R.id.btn_rotate));
        tap(editor.findViewById(R.id.btn_done));
        String edited = shadowOf(editor).getResultIntent().getStringExtra("extra_image");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill in only outWidth and outHeight, without
        // building a bitmap.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edited, size);
        assertEquals(Arrays.asList(30, 40), Arrays.asList(size.outWidth, size.outHeight));
        // Results do not travel between activities here, so the editor's result code and intent
        // are handed to the cropper by hand.
        shadowOf(cropper).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        tap(list.getChildAt(0).findViewById(R.id.iv_preview_image));
        tap(cropper.findViewById(R.id.iv_delete));
        // Deleting the selected first image lowers the count from 3 to 2.
        assertEquals("2/10", ((TextView) cropper.findViewById(R.id.tv_image_count)).getText().toString());
        shadowOf(cropper).clickMenuItem(R.id.primary_menu_item);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The edited image keeps the second image's place in the order, and the deleted first
        // image is gone.
        assertEquals(Arrays.asList(edited, paths.get(2)),
            shadowOf(cropper).getResultIntent().getStringArrayListExtra("extra_image_paths"));
    }
}
