/*
 * Binds a grid cell's views to CategorySelectItemViewHolder. The constructor finds the image and
 * the two text views by id and puts a click listener on the cell root that calls
 * onCategorySelected. unbind clears these fields and the listener, and it throws if it runs a
 * second time.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class CategorySelectItemViewHolder_ViewBinding<T extends CategorySelectItemViewHolder> implements Unbinder {
    protected T target;

    private View rootView;

    public CategorySelectItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.categoryImage = Utils.findRequiredViewAsType(source, R.id.iv_category_image, "field 'categoryImage'", ImageView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'categoryName'", TextView.class);
        target.categoryNumberOfAds = Utils.findRequiredViewAsType(source, R.id.tv_category_number_of_ads, "field 'categoryNumberOfAds'", TextView.class);
        // The root view is kept only so its click listener can be attached and later removed. Its
        // description names the method it triggers and appears in the error if the view is
        // missing.
        rootView = Utils.findRequiredView(source, R.id.fl_root, "method 'onCategorySelected'");
        // Debouncing ignores a second tap that arrives before the first has been handled, so a
        // quick double tap selects the category once.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCategorySelected();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.categoryImage = null;
        target.categoryName = null;
        target.categoryNumberOfAds = null;

        rootView.setOnClickListener(null);
        rootView = null;

        // Clearing target last marks the binding as released for the check at the top of unbind.
        this.target = null;
    }
}
