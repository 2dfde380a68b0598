/*
 * Connects an ImageViewHolder to its inflated row. Each required child view is looked up by id and
 * cast, then stored into the holder's fields. The drag handle, cancel icon and retry icon get
 * listeners that call back into the holder. Utils.findRequired* fails with the quoted field or
 * method description if a view is missing or has the wrong type. The binder keeps its own
 * references to the three listened views, so unbind can still detach their listeners after the
 * holder's fields are nulled.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class ImageUploadAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null value to detect a second call.
   */
  private ImageUploadAdapter.ImageViewHolder target;

  private View dragAndDropView;

  private View cancelView;

  private View retryView;

  public ImageUploadAdapter$ImageViewHolder_ViewBinding(final ImageUploadAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The description string names both the field and the touch handler, so Utils' error message
    // covers both if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_drag_and_drop, "field 'ivDragAndDrop' and method 'onDragAndDropIconPressed'");
    target.ivDragAndDrop = Utils.castView(view, R.id.iv_drag_and_drop, "field 'ivDragAndDrop'", ImageView.class);
    dragAndDropView = view;
    // Returns whatever the holder's handler returns, so when it returns false the touch is not
    // consumed here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onDragAndDropIconPressed(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onCancelPressed'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    // Cancel and retry use ButterKnife's debouncing listener, which filters rapid repeated taps
    // rather than forwarding every one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_retry, "field 'ivRetry' and method 'onRetryPressed'");
    target.ivRetry = Utils.castView(view, R.id.iv_retry, "field 'ivRetry'", ImageView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryPressed();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.upload_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The overlay is bound as a plain View, so no cast is needed.
    target.imageErrorOverlay = Utils.findRequiredView(source, R.id.image_error_overlay, "field 'imageErrorOverlay'");
  }

  @Override
  public void unbind() {
    ImageUploadAdapter.ImageViewHolder target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
    target.ivDragAndDrop = null;
    target.ivCancel = null;
    target.ivRetry = null;
    target.progressBar = null;
    target.imageErrorOverlay = null;

    dragAndDropView.setOnTouchListener(null);
    dragAndDropView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
