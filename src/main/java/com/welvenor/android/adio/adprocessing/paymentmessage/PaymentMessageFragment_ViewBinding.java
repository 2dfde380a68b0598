/*
 * Connects PaymentMessageFragment's view fields and click handlers to a view tree, and later
 * clears them. The constructor looks up the animator, the two containers and the price text by id.
 * It then attaches click listeners to the cancel, continue and retry buttons, which call the
 * fragment's handler methods. The button views are kept so that unbind can detach their listeners,
 * and unbind nulls every reference.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class PaymentMessageFragment_ViewBinding<T extends PaymentMessageFragment> implements Unbinder {
    protected T target;

    private View cancelView;
    private View continueView;
    private View retryView;

    public PaymentMessageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // requested class; the field name in the message identifies which lookup failed.
        target.betterViewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'betterViewAnimator'", BetterViewAnimator.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'contentContainer'", LinearLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorContainer'", LinearLayout.class);
        target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'lowestPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelPressed'");
        // The button is stored because unbind needs it to remove the listener; the local view
        // variable is reused for each button.
        cancelView = view;
        // DebouncingOnClickListener drops any further click that arrives before the main thread
        // has finished handling the current one, so a quick double tap calls onCancelPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinuePressed'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinuePressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.betterViewAnimator = null;
        target.contentContainer = null;
        target.errorContainer = null;
        target.lowestPrice = null;

        // Removing the listeners stops the button views from holding the fragment after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        retryView.setOnClickListener(null);
        retryView = null;

        this.target = null;
    }
}
