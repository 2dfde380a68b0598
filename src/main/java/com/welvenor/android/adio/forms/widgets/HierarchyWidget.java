package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.view.View;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.LevelMap;
import com.welvenor.android.adio.forms.filter.fields.TreeElement;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyDialog;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelection;

import f.a.a_2;

public class HierarchyWidget extends FormElementWidgetAbsHierarchySelector implements FormElementWidget {

    public HierarchyWidget(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // hierarchySelection must exist before setupHierarchySelection and before bindModel calls
        // setHierarchy.
        hierarchySelection = new HierarchySelection(getContext());
        setContentView(hierarchySelection);
        setupHierarchySelection(hierarchySelection);
    }

    public static HierarchyWidget create(Context context, TreeElement model) {
        HierarchyWidget hierarchyWidget = new HierarchyWidget(context);
        hierarchyWidget.bindModel(model);
        return hierarchyWidget;
    }


    private void bindModel(TreeElement model) {
        setupValidator(model.getConstraints());

        selectedLevel = model.getRootId();
        levelLabel = model.getCallback();
        initialValue = model.getMaxLevel();
        // initialValue is passed along as the preselected state of the hierarchy.
        hierarchySelection.setHierarchy(model.getLabel(), model.getLabels(), initialValue);
    }

    /**
     * This widget's hierarchy must never offer a fallback level; reaching one throws.
     */
    @Override
    public void onFinishRequested(HierarchyDialog dialog) {
        throw new IllegalStateException("This form element does not support fallback levels!");
    }

    /**
     * Same rule for fallback options: selecting one throws.
     */
    @Override
    public void onFinalOptionSelected(HierarchyDialog dialog) {
        throw new IllegalStateException("This form element does not support fallback options!!");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        // Returns null, not an empty LevelMap, when nothing is selected, so callers must handle
        // null.
        return isSelected() ? new LevelMap(hierarchySelection.getHierarchySelectorData().c()) : null;
    }

    @Override
    public FormElementFactory getDeserializer() {
        return LevelMap.factory();
    }

    @Override
    public void setValue(FormElement element) {
        // Anything other than a LevelMap throws ClassCastException.
        LevelMap map = (LevelMap) element;
        // Rebinds the whole model, running setupValidator again and resetting the hierarchy from
        // the stored levels.
        bindModel(map.getLevels());
    }

    @Override
    public void showError4(String error) {
        hierarchySelection.showError(error);
    }

    @Override
    public void clear() {
        hierarchySelection.hideError();
    }

    @Override
    public void onSelectionChanged() {
        // Without a validator, a selection change is only logged and nothing is validated.
        if (validator == null) {
            a_2.a("Validate called but constraints validator was null");
        } else {
            // With no hierarchySelection, null is validated rather than skipping validation.
            validator.validate(hierarchySelection == null ? null : hierarchySelection.getHierarchySelectorData().c());
        }
    }
}
