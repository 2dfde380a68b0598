package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R2;

public class SingleSelect_ViewBinding<T extends SingleSelect> implements Unbinder {
	protected T target;

	public SingleSelect_ViewBinding(T target, View source) {
		this.target = target;

		target.viewAnimator = butterknife.a.b_2.b(source, R2.Id2.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
		target.textInputLayout = butterknife.a.b_2.b(source, R2.Id2.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
		target.etSelectedValue = butterknife.a.b_2.b(source, R2.Id2.et_selected_value, "field 'etSelectedValue'", IconEditText.class);
	}
}
