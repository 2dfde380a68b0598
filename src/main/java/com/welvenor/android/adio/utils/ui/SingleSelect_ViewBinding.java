/*
 * Binds SingleSelect's three view fields to the views with matching ids inside source and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing or wrongly typed
 * view fails at construction. unbind may run once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;

public class SingleSelect_ViewBinding<T extends SingleSelect> implements Unbinder {
	protected T target;

	public SingleSelect_ViewBinding(T target, View source) {
		this.target = target;

		target.viewAnimator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
		target.textInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
		target.etSelectedValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_selected_value, "field 'etSelectedValue'", IconEditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewAnimator = null;
		target.textInputLayout = null;
		target.etSelectedValue = null;
	}
}
