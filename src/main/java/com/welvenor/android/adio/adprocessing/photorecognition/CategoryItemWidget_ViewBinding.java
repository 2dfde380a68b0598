/*
 * Holds the Butter Knife binding for a CategoryItemWidget. The constructor looks up the two
 * required text views in the given view and writes them into the widget's fields, and unbind()
 * clears those fields again.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class CategoryItemWidget_ViewBinding implements Unbinder {
    private CategoryItemWidget target;

    public CategoryItemWidget_ViewBinding(CategoryItemWidget target, View view) {
        this.target = target;

        target.primaryTextView = Utils.findRequiredViewAsType(view, R.id.tv_primary_text, "field 'primaryTextView'", TextView.class);
        target.secondaryTextView = Utils.findRequiredViewAsType(view, R.id.tv_secondary_text, "field 'secondaryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryItemWidget target = this.target;
        // A second unbind() fails here, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.primaryTextView = null;
        target.secondaryTextView = null;
    }
}
