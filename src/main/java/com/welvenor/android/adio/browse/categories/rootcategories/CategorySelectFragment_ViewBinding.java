/*
 * Binds the root category layout to CategorySelectFragment. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes the retry button to onRetryPressed.
 * unbind reverses this by clearing the fields and the click listener, and it may run only once.
 * The string passed with each lookup names the field or method and appears in the error thrown
 * when a view is missing or has the wrong type.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.LoadingImageView;

public class CategorySelectFragment_ViewBinding<T extends CategorySelectFragment> implements Unbinder {
    protected T target;

    private View retryButton;

    public CategorySelectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
        target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'categoriesRecyclerView'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading_animation, "field 'loadingView'", LoadingImageView.class);
        retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so rapid taps call onRetryPressed once.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetryPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.viewAnimator = null;
        target.categoriesRecyclerView = null;
        target.errorLayout = null;
        target.loadingView = null;

        // Removing the listener stops the button from holding a reference back to the fragment
        // through the click callback.
        retryButton.setOnClickListener(null);
        retryButton = null;

        this.target = null;
    }
}
