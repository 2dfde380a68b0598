/*
 * Binds one product page's views into the ProductsPagerAdapter's fields and wires the page's
 * select button to the adapter's onClick(). The adapter is rebound for every page it creates, so
 * its fields always point at the most recently bound page. unbind() clears the fields and the
 * button listener, and may be called only once.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontTextView;

/**
 * Class for view binding in {@link ProductsFragment ProductsPagerAdapter}.
 */
public final class ProductsFragment$ProductsPagerAdapter_ViewBinding implements Unbinder {
    /**
     * The bound inner class of {@link ProductsFragment ProductsPagerAdapter}.
     */
    private ProductsFragment.ProductsPagerAdapter target;

    /**
     * The button is kept here so that unbind() can remove its listener.
     */
    private View selectButtonView;

    public ProductsFragment$ProductsPagerAdapter_ViewBinding(final ProductsFragment.ProductsPagerAdapter target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.featuredText = Utils.findRequiredViewAsType(source, R.id.featured_text, "field 'featuredText'", TextView.class);
        target.llFeatures = Utils.findRequiredViewAsType(source, R.id.ll_features_container, "field 'llFeatures'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", FontTextView.class);
        target.tvPricePerMonth = Utils.findRequiredViewAsType(source, R.id.tv_price_per_month, "field 'tvPricePerMonth'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        // Each findRequired call throws if the id is missing from the page layout, so the adapter
        // cannot run with a partial binding.
        selectButtonView = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
        // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has
        // been handled, so a fast double tap selects a plan only once.
        selectButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick() reads the pager's current item, not this page's position, so the plan
                // chosen is the one shown at the moment of the click.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProductsFragment.ProductsPagerAdapter target = this.target;
        // Any later unbind() throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.featuredText = null;
        target.llFeatures = null;
        target.tvPrice = null;
        target.tvPricePerMonth = null;
        target.tvDiscountPrice = null;

        // The listener is detached before the reference is dropped, so the old view no longer
        // calls back into the adapter.
        selectButtonView.setOnClickListener(null);
        selectButtonView = null;
    }
}
