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

    target.titleTextView = Utils.b(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.b(source, R.id.rv_gallery, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewNoData = Utils.b(source, R.id.tv_gallery_no_data, "field 'recyclerViewNoData'", TextView.class);
    target.editImagesButton = Utils.b(source, R.id.btn_edit_images, "field 'editImagesButton'", FontButton.class);
  }
}
