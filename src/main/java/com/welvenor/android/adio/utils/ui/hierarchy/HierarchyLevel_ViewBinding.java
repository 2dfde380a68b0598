/*
 * Connects HierarchyLevel's @BindView fields to views in its inflated layout. ButterKnife.bind in
 * HierarchyLevel.initViews finds this class by the target's class name plus _ViewBinding and runs
 * its constructor, and unbind drops the references again. The ids and types here must match the
 * field annotations and the layout.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.IconEditText;

/**
 * The type parameter lets subclasses of HierarchyLevel reuse this binding.
 */
public class HierarchyLevel_ViewBinding<T extends HierarchyLevel> implements Unbinder {
    protected T target;

    public HierarchyLevel_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout edit that breaks binding shows up at bind time.
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
        target.llLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_label_container, "field 'llLabelContainer'", LinearLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        // labelLine is declared as a plain View, so no type check is made.
        target.labelLine = Utils.findRequiredView(source, R.id.label_line, "field 'labelLine'");
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", IconEditText.class);
        target.etAdditionalInput = Utils.findRequiredViewAsType(source, R.id.et_additional_input, "field 'etAdditionalInput'", IconEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choices, "field 'recyclerView'", RecyclerView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target at the end makes a second unbind return early.
        T target = this.target;
        if (target == null) {
            return;
        }

        target.viewAnimator = null;
        target.llLabelContainer = null;
        target.tvLabel = null;
        target.labelLine = null;
        target.ivClear = null;
        target.etInput = null;
        target.etAdditionalInput = null;
        target.recyclerView = null;
        target.btnRetry = null;

        this.target = null;
    }
}
