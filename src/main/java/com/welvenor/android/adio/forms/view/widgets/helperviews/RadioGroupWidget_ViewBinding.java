/*
 * Butter Knife binding for RadioGroupWidget. It finds the label and radio group by id, resolves
 * both colors through ResourcesCompat with the context theme, and unbind clears the two view
 * fields.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class RadioGroupWidget_ViewBinding<T extends RadioGroupWidget> implements Unbinder {
  protected T target;

  public RadioGroupWidget_ViewBinding(T target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);

    // ResourcesCompat.getColor resolves the color with the given theme, so theme-dependent color
    // resources come out right.
    target.labelColor =
        ResourcesCompat.getColor(res, R.color.adio_radio_button_label, theme);
    target.subLabelColor = ResourcesCompat.getColor(res,
            R.color.adio_radio_button_sub_label, theme);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call; only the view fields are cleared, and the int colors stay as they
    // were.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;
    target.radioGroup = null;

    this.target = null;
  }
}
