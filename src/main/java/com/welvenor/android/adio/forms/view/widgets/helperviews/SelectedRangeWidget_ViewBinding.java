package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class SelectedRangeWidget_ViewBinding<T extends SelectedRangeWidget>
    implements Unbinder {
  protected T target;

  public SelectedRangeWidget_ViewBinding(T target, View source) {
    this.target = target;

    // The divider is bound as a plain View with no type check, unlike the two inputs.
    target.divider = b_2.a(source, R.id.divider, "field 'divider'");
    target.tiwLeft = b_2.b(source, R.id.tiw_left, "field 'tiwLeft'",
        TextInputWidget.class);
    target.tiwRight = b_2.b(source, R.id.tiw_right, "field 'tiwRight'",
        TextInputWidget.class);
  }
}
