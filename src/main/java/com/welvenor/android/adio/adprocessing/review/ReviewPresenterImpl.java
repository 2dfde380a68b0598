/*
 * Holds the review form state and keeps the view's submit button in step with it. That state is
 * the chosen rating, the comment text and the presentable. The button is enabled only while the
 * rating is non-zero, and onBind and each setter refresh it. Submit and confirmSubmit both send
 * the selection tracking id, rating and comment through the use case. Success closes the view, and
 * failure shows the confirm dialog so the user can retry.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.adprocessing.landingpage.PhotoRecReviewPresentable;
import com.welvenor.android.adio.common.mvp.ViewPresenter;

import io.reactivex.observers.DisposableCompletableObserver;

class ReviewPresenterImpl extends ViewPresenter<ReviewContract.View2> implements ReviewContract.Presenter {

    private final SubmitReviewUseCase interactor;

    private PhotoRecReviewPresentable presentable;
    /**
     * Stays null until the comment field first changes, so a review sent without typing carries a
     * null comment.
     */
    private String comment;
    /**
     * Zero means no star has been chosen yet and keeps submit disabled; the widget only ever sends
     * 1 to 5.
     */
    private int rating;

    ReviewPresenterImpl(final SubmitReviewUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    public void attachView(final ReviewContract.View2 view2, final PhotoRecReviewPresentable photoRecReviewPresentable) {
        bind(view2);
        this.presentable = photoRecReviewPresentable;
    }

    @Override
    protected void onBind() {
        updateRateButton();
    }

    @Override
    protected void onUnbind() {
        interactor.dispose();
    }

    @Override
    public void setComment(final String comment) {
        this.comment = comment;
        updateRateButton();
    }

    @Override
    public void setRating(final int rating) {
        this.rating = rating;
        updateRateButton();
    }

    @Override
    public void skip() {
        getView().close();
    }

    @Override
    public void submit() {
        submitReview();
    }

    @Override
    public void confirmSubmit() {
        submitReview();
    }

    private void submitReview() {
        // A new observer is created on each call, so a retry after an error gets its own
        // subscription.
        interactor.execute(new SubmitObserver(),
                new SubmitReviewUseCase.Params(presentable.getSelectionTrackingId(), rating, comment));
    }

    private void updateRateButton() {
        if (rating != 0) {
            getView().enableSubmit();
        } else {
            getView().disableSubmit();
        }
    }

    /**
     * This class is an inner class rather than static so that its callbacks can reach getView() on
     * the enclosing presenter.
     */
    class SubmitObserver extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            getView().close();
        }

        @Override
        public void onError(final Throwable e) {
            getView().showConfirmDialog();
        }
    }
}
