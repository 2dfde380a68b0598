/*
 * Assigns the activity's two RecyclerView fields and the exit button's click handler from a view
 * hierarchy, and clears them again on unbind. If either id is missing or has the wrong view type,
 * the constructor fails with the quoted field or method name in the error.
 */
package com.welvenor.android.adio.ads.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  private View exitButton;

  public GalleryActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.largeMediaRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_large_media, "field 'largeMediaRecyclerView'", RecyclerView.class);
    target.thumbnailMediaRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_thumbnail_media, "field 'thumbnailMediaRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(view, R.id.btn_exit, "method 'onExitPressed'");
    exitButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onExitPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExitPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.largeMediaRecyclerView = null;
    target.thumbnailMediaRecyclerView = null;

    exitButton.setOnClickListener(null);
    exitButton = null;

    this.target = null;
  }
}
