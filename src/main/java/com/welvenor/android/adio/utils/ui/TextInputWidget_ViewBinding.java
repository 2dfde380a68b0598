package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R2;

public class TextInputWidget_ViewBinding<T extends TextInputWidget> implements Unbinder {
	protected T target;

	public TextInputWidget_ViewBinding(T target, View source) {
		this.target = target;

		target.textInputLayout = butterknife.a.b_2.b(source, R2.Id2.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
		target.suffixableEditText = butterknife.a.b_2.b(source, R2.Id2.text_input_suffix_edit_text, "field 'suffixableEditText'", SuffixableEditText.class);
	}
}
