/*
 * Shows the payment message screen with the lowest price, and forwards its three buttons to the
 * presenter. onCreateView inflates the layout and binds the view fields. onActivityCreated then
 * injects the presenter and price highlighter through the activity component and binds the
 * presenter, and onDestroyView unbinds it. The three show methods each switch the
 * BetterViewAnimator to one child: the content container, the progress layout or the error layout.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

import javax.inject.Inject;

public class PaymentMessageFragment extends AdProcessStepFragment implements PaymentMessageContract.View {
    @Inject
    PriceHighlighter priceFormatter;
    @Inject
    PaymentMessageContract.Presenter presenter;

    @BindView(R.id.view_animator)
    BetterViewAnimator betterViewAnimator;
    @BindView(R.id.ll_content_container)
    LinearLayout contentContainer;
    @BindView(R.id.error_layout)
    LinearLayout errorContainer;
    @BindView(R.id.tv_lowest_price)
    TextView lowestPrice;

    // Injects dependencies and binds the presenter to this view.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before presenter.bind below, because the presenter field stays null
        // until the component fills it.
        AdProcessActivity.component().inject(this);
        presenter.bind(this);
    }

    // Unbinds the presenter from this view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adio_payment_message_fragment, container, false);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handlers, so the
        // show methods and buttons work only after this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showLowestPrice(String lowestPriceValue) {
        // The content child is shown first, and the price text is then passed through the injected
        // PriceHighlighter before it is set on the TextView.
        betterViewAnimator.setDisplayedChildId(R.id.ll_content_container);
        lowestPrice.setText(priceFormatter.highlightPlaceholders(lowestPriceValue));
    }

    @Override
    public void showProgress() {
        betterViewAnimator.setDisplayedChildId(R.id.progress_layout);
    }

    @Override
    public void showError() {
        betterViewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelPressed() {
        presenter.cancel();
    }

    @OnClick(R.id.btn_continue)
    public void onContinuePressed() {
        presenter.continuePayment();
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        presenter.retry();
    }
}
