/*
 * Binds ProductsFragment's views from its root layout and wires the retry button to
 * onRetryPressed(). The type parameter lets the binding serve subclasses of the fragment. unbind()
 * clears the bound fields and the button listener, and may run only once per binding.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pixplicity.multiviewpager.MultiViewPager;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Class for view binding in {@link ProductsFragment}.
 */
public class ProductsFragment_ViewBinding<T extends ProductsFragment> implements Unbinder {
    /**
     * Protected so subclass bindings can reach the same target.
     */
    protected T target;

    private View retryButtonView;

    public ProductsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the fragment layout, so a layout without
        // the error or toolbar views fails at bind time.
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
        target.productsPager = Utils.findRequiredViewAsType(source, R.id.products_view_pager, "field 'productsPager'", MultiViewPager.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        retryButtonView = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
        // The debouncing listener ignores a second tap arriving before the first is handled, so
        // one tap starts one reload.
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled on the first call, so calling unbind() twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAnimator = null;
        target.productsPager = null;
        target.circlePageIndicator = null;
        target.tvTitle = null;
        target.toolbar = null;

        // The listener is cleared so the retained button no longer calls into the unbound
        // fragment.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
