/*
 * Connects the activity's layout to its fields and click handlers. The constructor looks up each
 * required view by id, stores it in the activity field, and attaches listeners that call
 * onAddMoreClicked, onCropClicked and onDeleteClicked. unbind reverses this, dropping the
 * activity's view references and listeners. The clicked views are kept in private fields only so
 * unbind can detach their listeners.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.welvenor.android.adio.R;

public class ImageMultiCropActivity_ViewBinding<T extends ImageMultiCropActivity> implements Unbinder {

    protected T target;

    private View addMoreView;
    private View cropView;
    private View deleteView;

    public ImageMultiCropActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout change breaks binding at creation rather than later.
        target.ivCropPreview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_crop_preview, "field 'ivCropPreview'", ImageView.class);
        target.rvCropList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_crop_list, "field 'rvCropList'", RecyclerView.class);

        // The add-more container is both a bound field and a click target, so it is looked up once
        // and then cast separately.
        View addMoreClickView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_add_more, "field 'llAddMore' and method 'onAddMoreClicked'");
        target.llAddMore = butterknife.internal.Utils.castView(addMoreClickView, R.id.ll_add_more, "field 'llAddMore'", LinearLayout.class);
        addMoreView = addMoreClickView;
        // DebouncingOnClickListener drops further clicks that arrive before it resets, so a double
        // tap does not open the picker twice.
        addMoreClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddMoreClicked();
            }
        });

        target.tvImageCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);

        cropView = butterknife.internal.Utils.findRequiredView(source, R.id.iv_crop, "method 'onCropClicked'");
        cropView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCropClicked();
            }
        });

        deleteView = butterknife.internal.Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClicked'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCropPreview = null;
        target.rvCropList = null;
        target.llAddMore = null;
        target.tvImageCount = null;

        addMoreView.setOnClickListener(null);
        addMoreView = null;
        cropView.setOnClickListener(null);
        cropView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
