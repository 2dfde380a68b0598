/*
 * Screen operations the presenter calls. LandingPageActivity implements them with views, a dialog
 * and startActivity, and getContext lets the presenter read string resources.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import android.content.Context;

import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.service.AdAction;

import java.util.List;

public interface LandingPageView {
    Context getContext();

    void showContent(String title, String description, Image image, boolean isSuccess);

    /**
     * Each call builds a new dialog, and hideActionsDialog closes the latest one.
     */
    void showActionsDialog(List<AdAction> actions);

    void hideActionsDialog();

    void closeScreen();

    void hidePrimaryButton();

    void setPrimaryButtonText(String text);

    void openReview(PhotoRecReviewPresentable reviewPresentable);

    void openProducts(String selectedCategoryId, String AdId);
}
