package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welvenor.android.adio.R;

/**
 * Writes views and colors straight into RadioGroupWidget's fields, which must therefore stay
 * non-private; its constructor reads the colors right after binding.
 */
public class RadioGroupWidget_ViewBinding<T extends RadioGroupWidget> implements Unbinder {
  protected T target;

  public RadioGroupWidget_ViewBinding(T target, View source) {
    this.target = target;

    // Colors are resolved against the source view's resources and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.tvLabel = b_2.b(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.radioGroup = b_2.b(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);

    target.labelColor =
        b_2.a(res, theme, R.color.adio_radio_button_label);
    target.subLabelColor = b_2.a(res, theme,
            R.color.adio_radio_button_sub_label);
  }
}
