/*
 * Binds TextInputWidget's two view fields to the views with matching ids in source, each required
 * and type-checked so a missing one fails at once. unbind nulls them and clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;

public class TextInputWidget_ViewBinding<T extends TextInputWidget> implements Unbinder {
	protected T target;

	public TextInputWidget_ViewBinding(T target, View source) {
		this.target = target;

		target.textInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
		target.suffixableEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_suffix_edit_text, "field 'suffixableEditText'", SuffixableEditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textInputLayout = null;
		target.suffixableEditText = null;
	}
}
