/*
 * Binds one strip item's layout to its view holder: the preview image and the add-more container
 * become the holder's imageView and addMore fields, and clicks on them go to onPreviewImageClicked
 * and onAddNewImageClicked. Both views are looked up in every item, since each item layout holds
 * both parts and the holder decides which one shows. unbind clears the fields and detaches both
 * listeners; a second call throws because target is already null.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.welvenor.android.adio.R;

public final class ImageMultiCropAdapter$MultiCropViewHolder_ViewBinding implements Unbinder {
    private ImageMultiCropAdapter.MultiCropViewHolder target;

    private View previewView;
    private View addMoreView;

    public ImageMultiCropAdapter$MultiCropViewHolder_ViewBinding(final ImageMultiCropAdapter.MultiCropViewHolder target, View source) {
        this.target = target;

        // A missing iv_preview_image id in the item layout makes this throw when the holder is
        // created.
        View previewClickView = butterknife.internal.Utils.findRequiredView(source, R.id.iv_preview_image, "field 'imageView' and method 'onPreviewImageClicked'");
        target.imageView = butterknife.internal.Utils.castView(previewClickView, R.id.iv_preview_image, "field 'imageView'", ImageView.class);
        previewView = previewClickView;
        previewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPreviewImageClicked();
            }
        });

        View addMoreClickView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_add_more, "field 'addMore' and method 'onAddNewImageClicked'");
        target.addMore = butterknife.internal.Utils.castView(addMoreClickView, R.id.ll_add_more, "field 'addMore'", LinearLayout.class);
        addMoreView = addMoreClickView;
        addMoreClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddNewImageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ImageMultiCropAdapter.MultiCropViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.addMore = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // holder through them.
        previewView.setOnClickListener(null);
        previewView = null;
        addMoreView.setOnClickListener(null);
        addMoreView = null;

    }
}
