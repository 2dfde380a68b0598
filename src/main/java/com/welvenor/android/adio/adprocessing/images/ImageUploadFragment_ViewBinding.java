/*
 * Binds ImageUploadFragment's layout. The five required views are found by id, type-checked and
 * stored into the fragment's fields. The gallery, photo and retry buttons get debounced click
 * listeners that call the matching fragment methods. The type parameter lets the same binder serve
 * subclasses of the fragment. References to the three buttons are kept, so unbind can remove their
 * listeners after nulling the fragment's fields; a second unbind throws IllegalStateException.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class ImageUploadFragment_ViewBinding<T extends ImageUploadFragment> implements Unbinder {
  protected T target;

  private View galleryView;

  private View photoView;

  private View retryView;

  /**
   * The three buttons have no fields in the fragment, so this binder holds the only references to
   * them.
   */
  public ImageUploadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'imagesRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", NoDataView.class);
    target.subMenuRoot = Utils.findRequiredViewAsType(source, R.id.submenu, "field 'subMenuRoot'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names the method, so Utils' error message identifies it if the button is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onGalleryPressed'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onPhotoPressed'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.imagesRecyclerView = null;
    target.noDataView = null;
    target.subMenuRoot = null;
    target.toolbar = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
