/*
 * Drives the landing page. attach stores the view and presentable, labels or hides the primary
 * button, records a success event and fills the screen. Each leaving path records its tracking
 * event first, then posts a LandingPageAction on the navigator bus or opens a screen directly, and
 * finally closes the screen. The click handlers read the presentable stored by attach, so attach
 * has to run before any of them.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.ProcessFeedback;
import com.welvenor.android.adio.adprocessing.tracking.ActionTracking;
import com.welvenor.android.adio.adprocessing.tracking.CategoryTracking;
import com.welvenor.android.adio.adprocessing.tracking.HomeTracking;
import com.welvenor.android.adio.adprocessing.tracking.SuccessTracking;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.service.AdAction;

import java.util.List;

public class LandingPagePresenterImpl implements LandingPagePresenter {

    private TrackingDispatcher analytics;
    private RxBus navigator;

    /**
     * Both are set in attach. onResult sets only the view, which leaves presentable null.
     */
    private LandingPageView view;
    private LandingPagePresentable presentable;

    public LandingPagePresenterImpl(RxBus navigator, TrackingDispatcher analytics) {
        this.navigator = navigator;
        this.analytics = analytics;
    }

    @Override
    public void onResult(LandingPageView result) {
        view = result;
        // Only the view is kept here. Nothing is shown and no handler is wired, because the
        // activity sets its listeners in showContent.
        timber.log.Timber.d("LandingPagePresenter started without required data!");
    }

    @Override
    public void attach(LandingPageView view, LandingPagePresentable presentable) {
        this.view = view;
        this.presentable = presentable;

        ProcessFeedback processResponse = presentable.getAdProcessResponse();

        // With no actions the primary button is hidden. One action uses its link title as the label;
        // with three actions the label is the "more" string and a click opens the dialog.
        List<AdAction> actions = processResponse.getActions();
        if (actions == null || actions.isEmpty()) {
            view.hidePrimaryButton();
        } else {
            // Any count above one selects the more string, not only a count of three. For exactly
            // one action, the label is that action's link title.
            String primaryBtnText = actions.size() > 1 ?
                    view.getContext().getString(R.string.adio_landing_page_btn_more) : presentable.getAdProcessResponse().getActions().get(0).getAttributes().getTitle();
            view.setPrimaryButtonText(primaryBtnText);
        }

        // The success event is dispatched on every attach call.
        analytics.dispatch(new SuccessTracking(presentable.getTrackingData()));

        view.showContent(processResponse.getTitle(),
                processResponse.getDescription(),
                presentable.getImage(),
                processResponse.getStyle().equals(ProcessFeedback.ResultStyle.FULL_SUCCESS));

        // The review opens after the content is filled, so this screen stays ready underneath it.
        if (presentable.getPhotoRecReviewPresentable().getShouldShowReview()) {
            view.openReview(presentable.getPhotoRecReviewPresentable());
        }
    }

    @Override
    public void onViewAdClicked() {
        analytics.dispatch(new CategoryTracking(presentable.getSelectedCategoryId()));
        navigator.post(LandingPageFactory.fromDestination(LandingPageAction.Destination.AD_DETAIL,
                presentable.getAdId(),
                presentable.getFormContext(),
                presentable.getSelectedProduct()));
        view.closeScreen();
    }

    @Override
    public void onPrimaryClicked() {
        ProcessFeedback processResponse = presentable.getAdProcessResponse();

        // One action navigates at once. Several open the dialog and leave the screen open. An
        // empty list does nothing, which matches the button being hidden then.
        if (processResponse.getActions().size() == 1) {
            AdAction action = processResponse.getActions().get(0);

            trackActivation(action.getType());

            // A products action with no selected product opens the product list directly instead
            // of posting. For example, a type equal to the PRODUCTS value with getSelectedProduct
            // null goes this way, while any other type, or a chosen product, posts the action.
            if (action.getType().equals(AdAction.PageType.PRODUCTS.getValue()) && !hasProductFilter()) {
                view.openProducts(presentable.getSelectedCategoryId(), presentable.getAdId());
            } else {
                navigator.post(LandingPageFactory.fromDestination(action, presentable.getAdId(),
                        presentable.getFormContext(),
                        presentable.getSelectedProduct()));
            }
            // The screen closes on both branches, after the new screen or the navigation event has
            // been started.
            view.closeScreen();
        } else if (processResponse.getActions().size() > 1) {
            view.showActionsDialog(processResponse.getActions());
        }
    }

    private boolean hasProductFilter() {
        return presentable.getSelectedProduct() != null;
    }

    @Override
    public void onActionSelected(AdAction action) {
        // Unlike onPrimaryClicked, a dialog choice always posts the action, even for products with
        // no selected product.
        trackActivation(action.getType());

        navigator.post(LandingPageFactory.fromDestination(action, presentable.getAdId(),
                presentable.getFormContext(),
                presentable.getSelectedProduct()));

        // The dialog is dismissed before the screen finishes, so it is not left attached to a
        // closing activity.
        view.hideActionsDialog();
        view.closeScreen();
    }

    private void trackActivation(String destination) {
        analytics.dispatch(new ActionTracking(destination));
    }

    @Override
    public void onDialogDismissed() {
        view.hideActionsDialog();
    }

    @Override
    public void onExitClicked() {
        analytics.dispatch(new HomeTracking(presentable.getSelectedCategoryId()));

        // Exit posts NONE while still carrying the ad id as title, the form context and the
        // selected product.
        navigator.post(LandingPageFactory.fromDestination(LandingPageAction.Destination.NONE,
                presentable.getAdId(),
                presentable.getFormContext(),
                presentable.getSelectedProduct()));
        view.closeScreen();
    }
}
