/*
 * Shows the outcome screen after an ad is processed and forwards every user gesture to the
 * injected presenter, which drives the screen back through the LandingPageView methods. onCreate
 * builds the layout and toolbar, then passes the presentable from the launching intent to
 * presenter.attach, which fills the content. Taps on the three buttons and in the actions dialog
 * go back to the presenter. The presenter then decides whether to open products, the review screen
 * or the dialog, or to post a navigation event and close.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.adprocessing.products.ProductsFragmentActivity;
import com.welvenor.android.adio.adprocessing.review.ReviewActivity;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.service.AdAction;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.List;

import javax.inject.Inject;

public class LandingPageActivity extends BaseActivity implements LandingPageView {

    @Inject
    LandingPagePresenter presenter;
    @Inject
    Picasso imageLoader;

    /**
     * A new dialog is created on each showActionsDialog call and dismissed through
     * hideActionsDialog, so hideActionsDialog needs showActionsDialog to have run first.
     */
    private LandingPageDialog actionsDialog;

    @BindView(R.id.btn_view_ad)
    Button btnViewAd;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.btn_primary)
    Button btnPrimary;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_activation_info)
    TextView tvActivationInfo;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * The extra key must match the one read in onCreate and hasExtras, where the presentable is
     * read back with getParcelable.
     */
    public static Intent createIntent(Context context, LandingPagePresentable adPostedPresentable) {
        Intent intent = new Intent(context, LandingPageActivity.class);
        intent.putExtra("extra_landing_page_presentable", adPostedPresentable);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adio_landing_page_activity);
        // Binding has to follow setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);


        Toolbar actionBar = ViewFinder.findActivityView(this, R.id.toolbar);
        String formTitle = getString(R.string.adio_landing_page_toolbar_title);
        setupToolbarTitleWithBack(actionBar, formTitle, false);

        // Without the presentable extra, the presenter only receives the view through onResult.
        // showContent never runs, so no text, image or click listeners are set in that case.
        if (hasExtras()) {
            presenter.attach(LandingPageActivity.this, getIntent().getExtras()
                    .getParcelable("extra_landing_page_presentable"));
        } else {
            presenter.onResult(LandingPageActivity.this);
        }
    }

    @Override
    protected void inject() {
        getComponent().injectLandingPageActivity(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showContent(String title, String description, Image image, boolean isSuccess) {
        tvTitle.setText(title);

        // getDimension returns pixels as a float and the cast truncates, so 120.75 becomes 120.
        // With no image the URL stays null, and Picasso then shows the placeholder instead of
        // making a request.
        String imageUrl = image != null ? image.getUrl((int) getResources().getDimension(R.dimen.adio_form_element_success_screen_image_width),
                (int) getResources().getDimension(R.dimen.adio_form_element_success_screen_image_height)) : null;
        imageLoader.load(imageUrl)
                .placeholder(R.drawable.adio_placeholder_loading_image)
                .error(R.drawable.adio_placeholder_error_image)
                .centerCrop()
                .fit()
                .into(ivImg);

        tvActivationInfo.setText(description);

        // Only a full success gets the active tag. Any other result shows the inactive one.
        ivTag.setImageResource(isSuccess ?
                R.drawable.adio_tag_active :
                R.drawable.adio_tag_inactive);

        String viewTitle = getString(R.string.adio_landing_page_view_ad_btn);
        btnViewAd.setText(viewTitle);
        btnViewAd.setOnClickListener(view -> presenter.onViewAdClicked());
        // GONE rather than INVISIBLE, so the hidden view-ad button leaves no gap in the layout.
        btnViewAd.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        // Listeners are set on every showContent call, replacing earlier ones, and route straight
        // to the presenter with no logic here.
        btnPrimary.setOnClickListener(view -> presenter.onPrimaryClicked());
        btnExit.setOnClickListener(view -> presenter.onExitClicked());
    }

    @Override
    public void showActionsDialog(List<AdAction> actions) {
        // Both callbacks go to the presenter, which closes the dialog itself through
        // hideActionsDialog. The dialog does not dismiss on its own when a button is tapped.
        actionsDialog = new LandingPageDialog(this,
                actions,
                new LandingPageDialog.ActionListener() {
                    @Override
                    public void onActionSelected(AdAction action) {
                        presenter.onActionSelected(action);
                    }

                    @Override
                    public void onCancel() {
                        presenter.onDialogDismissed();
                    }
                });
        actionsDialog.show();
    }

    @Override
    public void hideActionsDialog() {
        actionsDialog.dismiss();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void setPrimaryButtonText(String text) {
        btnPrimary.setText(text);
    }

    @Override
    public void hidePrimaryButton() {
        btnPrimary.setVisibility(View.GONE);
    }

    @Override
    public void openReview(PhotoRecReviewPresentable presentable) {
        startActivity(ReviewActivity.createIntent(this, presentable));
    }

    @Override
    public void openProducts(String selectedCategoryId, String adId) {
        Intent intent = ProductsFragmentActivity.createIntent(this, selectedCategoryId, adId);
        startActivity(intent);
    }

    /**
     * Each level is checked because getExtras returns null when the intent carries no extras.
     */
    private boolean hasExtras() {
        return getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("extra_landing_page_presentable");
    }
}
