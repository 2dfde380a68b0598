/*
 * Pairs the review screen's view with its presenter. The view only toggles submit, closes, or
 * shows the confirm dialog. The presenter takes the rating and comment plus the submit, confirm
 * and skip actions.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.adprocessing.landingpage.PhotoRecReviewPresentable;
import com.welvenor.android.adio.common.mvp.ViewBinder;

interface ReviewContract {

    interface View2 {
        void enableSubmit();

        void disableSubmit();

        void close();

        void showConfirmDialog();
    }

    interface Presenter extends ViewBinder<View2> {
        void attachView(final View2 view2, final PhotoRecReviewPresentable photoRecReviewPresentable);

        void skip();

        void submit();

        void confirmSubmit();

        void setComment(final String comment);

        void setRating(final int rating);
    }
}
