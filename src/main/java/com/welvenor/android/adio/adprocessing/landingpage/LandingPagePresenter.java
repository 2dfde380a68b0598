/*
 * Contract the landing page activity calls into. attach supplies the view and data, the click
 * methods report taps, and the inherited onResult covers a start without data.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import com.welvenor.android.adio.common.Callback2;
import com.welvenor.android.adio.service.AdAction;

public interface LandingPagePresenter extends Callback2<LandingPageView> {
    void onActionSelected(AdAction action);

    void attach(LandingPageView view, LandingPagePresentable presentable);

    void onExitClicked();

    void onDialogDismissed();

    void onViewAdClicked();

    void onPrimaryClicked();
}
