/*
 * Hosts one ad-process step where the user builds an ordered list of images to upload. The
 * fragment acts as a passive view: it forwards button presses, row actions and activity results to
 * the chosen ImageUploadView presenter. The presenter drives it back through ImagesView calls such
 * as setImages, addImage, removeImage, refreshImage and showImageCount. Images come in through
 * three launched activities, told apart by request code: the multi-select picker (1), the camera
 * writing to a FileProvider file (2) and the multi-crop screen (3). setImages must run before the
 * calls that use the adapter without a null check.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.FragmentPermissionsKt;
import com.welvenor.android.adio.utils.ImageUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.LockedItemTouchCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ImageUploadFragment extends AdProcessStepFragment
        implements ImageUploadAdapter.ImageItemListener, ImagesView {

    @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;
    @BindView(R.id.rv_images) RecyclerView imagesRecyclerView;
    @BindView(R.id.no_data_view) NoDataView noDataView;
    @BindView(R.id.submenu) LinearLayout subMenuRoot;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Both presenters are injected; onActivityCreated keeps one as presenter, chosen by
     * is_main_gallery, and sets the other field to null.
     */
    @Inject ImageUploadView galleryPresenter;
    @Inject ImageUploadView photoPresenter;

    @Inject Picasso picasso;
    @Inject AppConfig appConfig;

    private ImageUploadView presenter;
    private ImageUploadAdapter adapter;
    /**
     * Absolute path of the file the camera is told to write to. It is set before the camera
     * launches and saved across recreation, so the request-2 result can still find it.
     */
    private String currentPhotoPath;

    private boolean showToolbar = false;
    private boolean isPhotoRecognition = false;

    private View.OnClickListener backClickListener = view -> presenter.openGallery();

    /**
     * Arguments for standalone use: the toolbar is shown, photo recognition is off, and
     * isMainGallery picks the presenter.
     */
    public static ImageUploadFragment newInstance(boolean isMainGallery) {
        ImageUploadFragment imageUploadFragment = new ImageUploadFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("is_main_gallery", isMainGallery);
        arguments.putBoolean("is_photo_recognition", false);
        arguments.putBoolean("should_show_toolbar", true);

        imageUploadFragment.setArguments(arguments);

        return imageUploadFragment;
    }

    /**
     * Arguments for use as a process step: the step is stored, the gallery presenter is always
     * chosen, and the toolbar is hidden. Photo recognition is on only for
     * IMAGE_UPLOAD_PHOTO_RECOGNITION.
     */
    public static ImageUploadFragment newInstanceForMode(AdProcessStep step) {
        ImageUploadFragment imageUploadFragment = new ImageUploadFragment();

        Bundle arguments = new Bundle();
        putStep(arguments, step);
        arguments.putBoolean("is_main_gallery", true);
        arguments.putBoolean("is_photo_recognition", step == AdProcessStep.IMAGE_UPLOAD_PHOTO_RECOGNITION);
        arguments.putBoolean("should_show_toolbar", false);

        imageUploadFragment.setArguments(arguments);

        return imageUploadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onCreateView, which runs after onCreate, uses it to decide whether to
        // show the toolbar.
        showToolbar = getArguments().getBoolean("should_show_toolbar", false);

        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("current_photo_path");
            // Overwritten only when a saved path exists, so a null saved value leaves the field
            // unchanged.
            if (photoPath != null) {
                currentPhotoPath = photoPath;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, so the presenters, picasso and appConfig are null before
        // onActivityCreated.
        AdProcessActivity.component().inject(this);

        if (getArguments().getBoolean("is_main_gallery", true)) {
            presenter = galleryPresenter;
            photoPresenter = null;
        } else {
            presenter = photoPresenter;
            galleryPresenter = null;
        }

        isPhotoRecognition = getArguments().getBoolean("is_photo_recognition", false);

        // The second argument tells the presenter whether the fragment is being restored from
        // saved state.
        presenter.attachView(this, savedInstanceState != null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 44304) {
            // Only the first result is checked. A grant retries openGallery, which now passes its
            // permission check; a denial shows the rationale anchored to viewAnimator.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                FragmentPermissionsKt.showPermissionRationale(this, viewAnimator,
                        R.string.adio_image_upload_write_external_storage_rationale);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStepReady() {
        // presenter is null until onActivityCreated, so a ready signal before then is ignored.
        if (presenter != null) {
            presenter.showImages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adio_image_upload_fragment, container, false);
        ButterKnife.bind(this, view);

        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(DrawableTinter.getTintedAppCompatDrawable(getContext(),
                    R.drawable.adio_icn_cancel, R.color.adio_toolbar_back_arrow_icn_tint)
            );
            toolbar.setTitle(getString(R.string.adio_screen_title_image_upload));
            toolbar.setNavigationOnClickListener(backClickListener);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        return view;
    }

    @OnClick(R.id.btn_gallery)
    public void onGalleryPressed() {
        presenter.showLoading();
    }

    @OnClick(R.id.btn_photo)
    public void onPhotoPressed() {
        presenter.hideLoading();
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the pending camera file path survives recreation.
        outState.putString("current_photo_path", currentPhotoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            List<String> imagePaths = new ArrayList<>();

            // The result code is checked first, so a canceled picker never touches data. The
            // presenter still gets an empty list, with the current item count.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("selectedImages")) {
                for (Parcelable image : data.getParcelableArrayListExtra("selectedImages")) {
                    imagePaths.add(((com.nguyenhoanglam.imagepicker.model.Image) image).getPath());
                }
            }

            presenter.pickImages(imagePaths, adapter.getItemCount());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Camera success: the file whose path openGallery stored now holds the photo.
            presenter.addImageFromPath(currentPhotoPath, adapter.getItemCount());
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Paths returned by the multi-crop screen that addPaths launched.
            presenter.addImagePaths(
                    data.getStringArrayListExtra("extra_image_paths")
            );
        } else if (requestCode == 44305 && FragmentPermissionsKt.hasWriteStoragePermission(this)) {
            openGallery();
        }
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("Destroying view %s", this);
        presenter.showPicker();
        super.onDestroyView();
    }

    @Override
    public void setImages(List<GalleryItem> images) {
        viewAnimator.setDisplayedChildId(R.id.content_layout);

        // A new adapter is built on each call, with this fragment as its listener, so row actions
        // come back to onDeleteClicked, onCancelClicked, onRetryClicked and onItemMoved.
        adapter = new ImageUploadAdapter(getContext(), picasso, this);

        imagesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayout.VERTICAL, false));

        imagesRecyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.adio_divider_light);
        dividerItemDecoration.setDrawable(drawable);

        imagesRecyclerView.addItemDecoration(dividerItemDecoration);

        // The touch helper is created and handed to the adapter before setImages, so every holder
        // created for these images captures a non-null helper and drag-handle presses work.
        LockedItemTouchCallback touchCallback = new LockedItemTouchCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(imagesRecyclerView);

        adapter.setItemTouchHelper(itemTouchHelper);

        adapter.setImages(images);
        // Uses the photo-recognition flag read in onActivityCreated.
        noDataView.showPlaceholder(isPhotoRecognition);
    }

    @Override
    public void openImagePicker(int galleryLimit) {
        com.nguyenhoanglam.imagepicker.activity.ImagePicker.create(this)
                .folderMode(true)
                .folderTitle(getString(R.string.adio_image_upload_screen_folder_title))
                .imageTitle(getString(R.string.adio_image_upload_screen_tap_to_select_title))
                .multi()
                .limit(galleryLimit - adapter.getItemCount())
                .showCamera(false)
                .start(1);
    }

    @Override
    public void openGallery() {
        // On devices without a camera feature, nothing happens.
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Without storage permission, it asks for permission instead; the answer arrives in
            // onRequestPermissionsResult.
            if (FragmentPermissionsKt.hasWriteStoragePermission(this)) {
                try {
                    File photoFile = ImageUtils.createImageFile(appConfig);
                    // The path is stored before launch, so the request-2 result can name the file.
                    currentPhotoPath = photoFile.getAbsolutePath();
                    Uri photoUri = FileProvider.getUriForFile(getContext(),
                            appConfig.getStorageConfig().getFileProviderAuthority(),
                            photoFile);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ImageUtils.grantUriPermissions(getActivity(), photoUri, takePictureIntent);
                    // The content URI from the configured FileProvider authority is passed as
                    // EXTRA_OUTPUT, so the camera writes into photoFile.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, 2);
                } catch (IOException ex) {
                    // If the file cannot be created, the error is only printed and no camera is
                    // launched.
                    ex.printStackTrace();
                }
            } else {
                FragmentPermissionsKt.requestWriteStoragePermission(this);
            }
        }
    }

    @Override
    public void addPaths(List<String> imagesPaths, int imagesLeft) {
        Intent intent = ImageMultiCropActivity.createIntent(getContext(), imagesPaths, imagesLeft);
        // The result comes back with request code 3 and carries the processed paths.
        startActivityForResult(intent, 3);
    }

    @Override
    public void addImage(GalleryItem item, int maxImagesCount) {
        adapter.addImage(item);
        // Scrolls to the new last row (for example index 4 after the fifth image), then updates
        // the empty state, title and submenu.
        imagesRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        showImageCount(maxImagesCount);
    }

    @Override
    public void removeImage(int currentPosition, int imagesPickingLimit) {
        adapter.removeImage(currentPosition);
        showImageCount(imagesPickingLimit);
    }

    @Override
    public void openCamera() {
        ((AdProcessActivity) getActivity()).hideSuggestions();
    }

    @Override
    public void onDeleteClicked(int position) {
        // The presenter gets both the position and the item the adapter currently holds there.
        presenter.deleteImage(position, adapter.getImage(position));
    }

    @Override
    public void onCancelClicked(int position) {
        presenter.cancelUpload(adapter.getImage(position));
    }

    @Override
    public void onRetryClicked(int position) {
        presenter.retryUpload(adapter.getImage(position));
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The adapter has already swapped its own list; the presenter gets the same positions, so
        // its order stays in step.
        presenter.swapImages(fromPosition, toPosition);
    }

    // region ImagesView implementation

    @Override
    public void refreshImage(GalleryItem item) {
        // The adapter finds the item by equality and rebinds only that row.
        adapter.refreshImage(item);
    }

    @Override
    public void appendImages(List<GalleryItem> images) {
        // Replaces the adapter's list rather than adding to it, and is ignored until setImages has
        // created the adapter.
        if (adapter != null) {
            adapter.setImages(images);
        }
    }

    @Override
    public void showLoading() {
        viewAnimator.setDisplayedChildId(R.id.progress_layout);
    }

    @Override
    public void showError() {
        viewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    @Override
    public void showImageCount(int maxImagesCount) {
        // Does nothing before setImages creates the adapter.
        if (adapter != null) {
            // An empty list swaps the list for the no-data view and sets the title to the skip
            // string; otherwise the title is the continue string.
            if (adapter.getItemCount() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                imagesRecyclerView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                imagesRecyclerView.setVisibility(View.VISIBLE);
            }

            if (adapter.getItemCount() == 0) {
                ((AdProcessActivity) getActivity()).setTitleRes(R.string.adio_image_upload_screen_skip);
            } else {
                ((AdProcessActivity) getActivity()).setTitleRes(R.string.adio_image_upload_screen_continue);
            }

            // At or above the limit the submenu is hidden but keeps its space; for example, a
            // limit of 5 with 5 images hides it, and 4 images show it.
            if (adapter.getItemCount() >= maxImagesCount) {
                subMenuRoot.setVisibility(View.INVISIBLE);
            } else {
                subMenuRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    // endregion
}
