/*
 * Lists every image in external MediaStore storage, newest taken first, in a three-column grid and
 * lets the user pick up to a limit. Choose returns the picked file paths with RESULT_OK, and
 * Cancel finishes without setting a result. The adapter owns the selection state and reports each
 * change through onSelectionChanged, which rewrites the counter text. The caller may override the
 * limit with an intent extra.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.GridSpacingItemDecoration;
import com.welvenor.android.adio.utils.ui.UiUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImageGalleryActivity extends BaseActivity implements ImageGalleryAdapter.SelectionListener {

    @Inject
    Picasso imageLoader;

    private Toolbar toolbar;
    private Button cancelButton;
    private Button chooseButton;
    private TextView counterText;

    private ArrayList<String> imagePaths;
    private ImageGalleryAdapter adapter;

    /**
     * Default limit, replaced by the "extra_image_selection_limit" intent extra when present.
     */
    private int selectionLimit = 10;

    View.OnClickListener onChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Paths come back in grid order (newest first), not in the order the user tapped them.
            ArrayList<String> selected = adapter.getSelectedPaths();
            timber.log.Timber.d("onConfirmClicked. Selected items: " + selected.size());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_result_image_paths", selected);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    };
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No setResult call is made, so the caller receives Android's default RESULT_CANCELED.
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.getComponent().injectImageGalleryActivity(this);

        setContentView(R.layout.adio_image_gallery_activity);

        toolbar = ViewFinder.findActivityView(this, R.id.toolbar);
        cancelButton = ViewFinder.findActivityView(this, R.id.btn_cancel);
        chooseButton = ViewFinder.findActivityView(this, R.id.btn_choose);
        counterText = ViewFinder.findActivityView(this, R.id.tv_image_counter);

        cancelButton.setOnClickListener(onCancelClickListener);
        chooseButton.setOnClickListener(onChooseClickListener);

        setupToolbarTitleWithBack(toolbar, getString(R.string.adio_image_gallery_title), true);

        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with at least one extra.
        selectionLimit = getIntent().getExtras().getInt("extra_image_selection_limit", selectionLimit);

        // The DATA column holds each image's file path, which is what the grid loads and returns.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        imagePaths = new ArrayList<>();
        // Rows are visited by absolute position, copying each path into a list so the cursor can
        // be closed right after the adapter is built.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            imagePaths.add(cursor.getString(dataColumnIndex));
        }

        // The adapter constructor immediately reports a count of 0, so counterText must already be
        // found, which it is above.
        adapter = new ImageGalleryAdapter(this, imageLoader, imagePaths, selectionLimit, this);

        cursor.close();

        RecyclerView rv = ViewFinder.findActivityView(this, R.id.rv_image_grid);
        // The column count must equal the span count passed to GridSpacingItemDecoration below, or
        // the spacing will not line up.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        // 6dp is converted to pixels so the gap looks the same size across screen densities.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dpToPixels(6.f), false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectionChanged(int selected, int limit) {
        // For example, 3 selected with a limit of 10 shows "3 / 10".
        counterText.setText(selected + " / " + limit);
    }
}
