/*
 * Screen where the user picks a star rating, may type a comment, and then submits or skips.
 * onCreate binds the views and wires the star widget and the comment field to the presenter. It
 * then attaches itself together with the parcelable passed in through createIntent. The presenter
 * answers by enabling or disabling the rate button, closing the screen, or showing a dialog. The
 * presenter field is filled by inject(), which must already have run when onCreate reaches the
 * attachView call.
 */
package com.welvenor.android.adio.adprocessing.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.landingpage.PhotoRecReviewPresentable;
import com.welvenor.android.adio.common.BaseActivity;

import javax.inject.Inject;

public class ReviewActivity extends BaseActivity implements ReviewContract.View2 {

    private static final String EXTRA_PHOTO_REC_REVIEW_PRESENTABLE = "extra_photo_rec_review_presentable";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rating_bar)
    ReviewRatingBarWidget ratingBarWidget;
    @BindView(R.id.btn_rate)
    Button rateButton;

    @Inject
    ReviewContract.Presenter presenter;

    /**
     * Start the screen with this intent, because onCreate reads the presentable back from the
     * extras under this same key.
     */
    public static Intent createIntent(Context context, PhotoRecReviewPresentable photoRecReviewPresentable) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(EXTRA_PHOTO_REC_REVIEW_PRESENTABLE, photoRecReviewPresentable);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adio_review_activity);
        // Binding has to follow setContentView so that the toolbar, rating bar and button can be
        // found in the inflated layout.
        ButterKnife.bind(this);

        setupToolbarTitleRes(toolbar, R.string.adio_review_title);

        // The star widget reports each tapped rating, 1 to 5, and the presenter then re-checks
        // whether the rate button should be enabled.
        ratingBarWidget.setListener(rating -> presenter.setRating(rating));

        //TODO if getExtras is null check flow it can break here
        presenter.attachView(this, getIntent().getExtras().getParcelable(EXTRA_PHOTO_REC_REVIEW_PRESENTABLE));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.adio_review_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the skip item is handled here, and the presenter closes the screen in response; the
        // super call still runs for every item.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_skip) {
            presenter.skip();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbind(this);
    }

    @Override
    protected void inject() {
        DaggerReviewComponent.builder()
                .dependencies(getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void enableSubmit() {
        rateButton.setEnabled(true);
    }

    @Override
    public void disableSubmit() {
        rateButton.setEnabled(false);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showConfirmDialog() {
        // This dialog is shown after a failed submit. The first listener retries through
        // confirmSubmit, and the second only dismisses the dialog.
        showErrorDialogWithNegative((dialog, which) -> presenter.confirmSubmit(), (dialog, which) -> dialog.dismiss());
    }

    @OnTextChanged({R.id.tiet_comment})
    public void onCommentTextChanged(final CharSequence text) {
        // Each edit replaces the stored comment with the field's whole current text.
        presenter.setComment(text.toString());
    }

    @OnClick({R.id.btn_rate})
    public void onSubmitPressed() {
        presenter.submit();
    }
}
