/*
 * Shows a local image in a cropping view, lets the user rotate and crop it, then saves the crop as
 * a JPEG file and returns that file's absolute path to the caller. The buttons only forward clicks
 * to the injected presenter, which drives the screen back through the ImageEditingView methods.
 * Done starts an asynchronous crop, and its bitmap arrives later in onGetCroppedImageComplete. A
 * missing image path makes the presenter cancel the screen straight away.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.utils.ImageUtils;
import com.welvenor.android.adio.utils.ViewFinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

public class ImageEditingActivity extends BaseActivity
        implements CropImageView.OnGetCroppedImageCompleteListener,
        ImageEditingView {

    @Inject
    ImageEditingPresenter presenter;
    /**
     * Passed to ImageUtils.createImageFile to decide where cropped files are created.
     */
    @Inject
    AppConfig imageStorage;
    private CropImageView cropView;

    /**
     * The extra key written here must match the key onCreate reads, or the screen cancels itself
     * at once.
     */
    public static Intent newIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, ImageEditingActivity.class);
        intent.putExtra("extra_image_path", imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the click listeners and the presenter attach below, since
        // they dereference presenter.
        AppComponent.getComponent().injectImageEditingActivity(this);

        setContentView(R.layout.adio_image_edit_activity);

        cropView = ViewFinder.findActivityView(this, R.id.crop_view);
        Button rotateButton = ViewFinder.findActivityView(this, R.id.btn_rotate);
        Button cancelButton = ViewFinder.findActivityView(this, R.id.btn_cancel);
        Button doneButton = ViewFinder.findActivityView(this, R.id.btn_done);

        rotateButton.setOnClickListener(view -> presenter.onRotateClicked());
        cancelButton.setOnClickListener(view -> presenter.onCancelClicked());
        doneButton.setOnClickListener(view -> presenter.onDoneClicked());
        cropView.setOnGetCroppedImageCompleteListener(this);

        // With no path extra, presenter.onResult logs an error and finishes with RESULT_CANCELED.
        if (getIntent().hasExtra("extra_image_path")) {
            String imagePath = getIntent().getExtras().getString("extra_image_path");
            presenter.attachWithImagePath(this, imagePath);
        } else {
            presenter.onResult(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow acts like the back button. The switch then falls through
                // to the superclass result.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showImage(String imagePath) {
        cropView.setImageBitmap(ImageUtils.decodeScaledBitmap(imagePath));
    }

    @Override
    public void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void rotateImage(int degrees) {
        cropView.rotateImage(degrees);
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception e) {
        // On a crop error or a null bitmap, no result is set and the activity stays open, so the
        // user can press Done again.
        if (e != null || bitmap == null) {
            if (e != null) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // Saves at JPEG quality 100 into a fresh file. The caller receives its absolute path
            // under the key "extra_image".
            File cropped = ImageUtils.createImageFile(imageStorage);
            FileOutputStream out = new FileOutputStream(cropped);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Intent intent = new Intent();
            intent.putExtra("extra_image", cropped.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            finish();

        } catch (IOException e1) {
            // If writing fails, no result is set and the screen stays open.
            e1.printStackTrace();
        }
    }

    @Override
    public void requestCrop() {
        // The result is delivered asynchronously to onGetCroppedImageComplete, because onCreate
        // registered this activity as the listener.
        cropView.getCroppedImageAsync();
    }
}
