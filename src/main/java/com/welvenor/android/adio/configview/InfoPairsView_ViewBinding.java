/*
 * Looks up the section title and rows container shared by the info sections. Subclass bindings
 * call this constructor first, then add their own fields. unbind clears the target reference, and
 * a repeated call throws.
 */
package com.welvenor.android.adio.configview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class InfoPairsView_ViewBinding<T extends InfoPairsView>
    implements Unbinder {
  /**
   * Protected so subclass bindings reach the same target; it is set to null on unbind.
   */
  protected T target;

  public InfoPairsView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSectionTitle = Utils.findRequiredViewAsType(
        source, R.id.tv_section_title,
        "field 'tvSectionTitle'", TextView.class);
    target.infoPairsContainer = Utils.findRequiredViewAsType(
        source, R.id.ll_info_pairs_container,
        "field 'infoPairsContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
  }
}
