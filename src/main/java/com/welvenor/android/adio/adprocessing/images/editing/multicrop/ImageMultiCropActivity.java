/*
 * Shows a set of image file paths as a horizontal strip with a large preview. The user can preview
 * one image, open it in the editor, delete it, add more from the gallery picker, and then return
 * the final list. The activity is the passive view for the presenter: clicks and results from
 * other screens go to the presenter, which calls back into the view methods here to change the
 * strip, preview, counter and add-more button. Injection, layout and binding must all be done in
 * onCreate before the presenter is initialized, because initializing draws the strip and preview
 * at once.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nguyenhoanglam.imagepicker.activity.ImagePicker;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingActivity;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImageMultiCropActivity extends BaseActivity implements ImageMultiCropAdapter.CropItemListener, ImageMultiCropView {

    /**
     * EXTRA_IMAGE_PATHS carries both the incoming list and the list returned as the result.
     * EXTRA_IMAGE is the key under which the editor's result must carry the edited path.
     */
    private static final String EXTRA_IMAGE_PATHS = "extra_image_paths";
    private static final String EXTRA_IMAGE_UPLOAD_LIMIT = "extra_image_upload_limit";
    private static final String EXTRA_IMAGE = "extra_image";

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra accepts only that type.
     * Both extras must be set, or onCreate cancels the screen.
     */
    public static Intent createIntent(Context context, List<String> images, int uploadLimit) {
        final Intent intent = new Intent(context, ImageMultiCropActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, new ArrayList<>(images));
        intent.putExtra(EXTRA_IMAGE_UPLOAD_LIMIT, uploadLimit);
        return intent;
    }

    /**
     * Menu id of the confirm action, matched in onOptionsItemSelected to finish with the current
     * list.
     */
    private static final int DONE_MENU_ITEM = R.id.primary_menu_item;
    private static final int REQUEST_IMAGE_PICKER = 1;             // Integer request code used when results are received from ImagePicker library
    private static final int REQUEST_IMAGE_EDITOR = 2;             // Integer request code used when launching the image editor
    @BindView(R.id.iv_crop_preview) ImageView ivCropPreview;
    @BindView(R.id.rv_crop_list) RecyclerView rvCropList;
    @BindView(R.id.ll_add_more) LinearLayout llAddMore;
    @BindView(R.id.tv_image_count) TextView tvImageCount;

    @Inject Picasso picasso;
    @Inject ImageMultiCropPresenter presenter;
    private ImageMultiCropAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that picasso and presenter are set before any code below uses
        // them.
        AppComponent.getComponent().injectImageMultiCropActivity(this);
        setContentView(R.layout.adio_multi_crop_activity);
        // Binding must come before presenter.initialize, which calls showImages and showPreview on
        // these views at once.
        ButterKnife.bind(this);

        final Toolbar toolbar = ViewFinder.findActivityView(this, R.id.toolbar);
        setupToolbarTitleWithBack(toolbar, getString(R.string.adio_screen_title_multi_crop), true);

        // Both extras are required; if either is missing, the presenter's onResult path cancels
        // the screen with RESULT_CANCELED. The default of 10 applies only if the limit extra holds
        // no int.
        if (getIntent().hasExtra(EXTRA_IMAGE_PATHS) && getIntent().hasExtra(EXTRA_IMAGE_UPLOAD_LIMIT)) {
            presenter.initialize(
                this,
                getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATHS),
                getIntent().getIntExtra(EXTRA_IMAGE_UPLOAD_LIMIT, 10));
        } else {
            presenter.onResult(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns Image objects under "selectedImages"; only their paths are passed on,
        // in the same order.
        if (requestCode == REQUEST_IMAGE_PICKER && resultCode == RESULT_OK && data.hasExtra("selectedImages")) {

            final List<Image> imagePickerImages = data.getParcelableArrayListExtra("selectedImages");
            final List<String> imagePaths = new ArrayList<>(imagePickerImages.size());
            for (Image imagePickerImage : imagePickerImages) {
                imagePaths.add(imagePickerImage.getPath());
            }

            presenter.onImagesPicked(imagePaths);
        } else if (requestCode == REQUEST_IMAGE_EDITOR && resultCode == RESULT_OK && data.hasExtra(EXTRA_IMAGE)) {
            final String selectedImage = data.getStringExtra(EXTRA_IMAGE);
            presenter.onImagePicked(selectedImage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.adio_multi_crop_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.onCancelClicked();
                break;
            case DONE_MENU_ITEM:
                presenter.onDoneClicked();
                break;
            default:
                break;
        }
        // The parent implementation still runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showImages(List<String> images) {
        // A new adapter is built on each call and keeps its own reference to the given list. Later
        // strip changes go through updateImage, addImages and removeImage.
        adapter = new ImageMultiCropAdapter(this, picasso, images, this);
        rvCropList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCropList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_crop) public void onCropClicked() {
        presenter.onCropClicked();
    }

    @OnClick(R.id.iv_delete) public void onDeleteClicked() {
        presenter.onDeleteClicked();
    }

    @OnClick(R.id.ll_add_more) public void onAddMoreClicked() {
        presenter.onAddMoreClicked();
    }

    @Override
    public void cancelCrop() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void finishWithImages(List<String> images) {
        final Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, new ArrayList<>(images));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPreviewImage(int position) {
        presenter.onImageSelected(position);
    }

    @Override
    public void onAddMoreRequested() {
        presenter.onAddMoreClicked();
    }

    @Override
    public void openImagePicker(int limit) {
        // Multi-select picker without a camera, capped at limit, which the presenter computes as
        // the remaining room: 10 allowed minus 3 held gives 7.
        ImagePicker.create(this)
            .folderMode(true)
            .folderTitle(getString(R.string.adio_image_upload_screen_folder_title))
            .imageTitle(getString(R.string.adio_image_upload_screen_tap_to_select_title))
            .multi()
            .limit(limit)
            .showCamera(false)
            .start(REQUEST_IMAGE_PICKER);
    }

    @Override
    public void showPreview(String image) {
        picasso.load("file://" + image)
            .placeholder(R.drawable.adio_placeholder_loading_image)
            .error(R.drawable.adio_placeholder_error_image)
            .fit()
            .centerInside()
            .into(ivCropPreview);
    }

    @Override
    public void updateImage(int position, String image) {
        // Inserts rather than replaces, because for an edited image the presenter has already
        // removed the old entry at this position.
        adapter.insertImage(position, image);
    }

    @Override
    public void addImages(List<String> images) {
        adapter.addImages(images);
    }

    @Override
    public void removeImage(int position) {
        adapter.removeImage(position);
    }

    @Override
    public void showPlaceholder() {
        // Used when no image is left to preview, such as after the last one is deleted.
        picasso.load(R.drawable.adio_placeholder_loading_image)
            .fit()
            .centerInside()
            .into(ivCropPreview);
    }

    @Override
    public void openImageEditor(String image) {
        startActivityForResult(ImageEditingActivity.newIntent(this, image), REQUEST_IMAGE_EDITOR);
    }

    @Override
    public void showAddMoreButton() {
        llAddMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddMoreButton() {
        llAddMore.setVisibility(View.GONE);
    }

    @Override
    public void scrollToLast() {
        // The adapter count includes the trailing add-more tile, so count minus one scrolls to
        // that tile, just past the newest image.
        rvCropList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void showImageCount(String count) {
        tvImageCount.setText(count);
    }
}
