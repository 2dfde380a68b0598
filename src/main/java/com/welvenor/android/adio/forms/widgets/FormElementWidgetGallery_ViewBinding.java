/*
 * Copies the gallery widget's title, image strip, empty-state text and edit button from the
 * inflated view onto the target's fields, and nulls them on unbind. The lookups throw when an id
 * is missing or has the wrong view type, so the gallery layout must provide all four.
 */
package com.welvenor.android.adio.forms.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontButton;

public class FormElementWidgetGallery_ViewBinding<T extends FormElementWidgetGallery> implements Unbinder {
  protected T target;

  public FormElementWidgetGallery_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewNoData = Utils.findRequiredViewAsType(source, R.id.tv_gallery_no_data, "field 'recyclerViewNoData'", TextView.class);
    target.editImagesButton = Utils.findRequiredViewAsType(source, R.id.btn_edit_images, "field 'editImagesButton'", FontButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once; the target is dropped at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.recyclerView = null;
    target.recyclerViewNoData = null;
    target.editImagesButton = null;

    this.target = null;
  }
}
