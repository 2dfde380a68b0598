/*
 * Provides a form element for picking a path through a multi-level hierarchy, shown as a
 * HierarchySelection. The constructor runs init, which creates and wires the selection; create
 * then binds a TreeElement, storing its root id, callback template and maximum level and passing
 * its labels to the selection. getValue turns the selected path into a LevelMap, setValue restores
 * one through loadSelectionPath, and each selection change is validated against the model's
 * constraints. The dialog callbacks for finishing early or choosing a final option throw, because
 * this element does not support them.
 */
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

public class HierarchyWidget extends FormElementWidgetAbsHierarchySelector implements FormElementWidget {

    public HierarchyWidget(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // selection must exist before setupHierarchySelection and before bindModel calls
        // setHierarchy.
        selection = new HierarchySelection(getContext());
        setContentView(selection);
        setupHierarchySelection(selection);
    }

    public static HierarchyWidget create(Context context, TreeElement model) {
        HierarchyWidget hierarchyWidget = new HierarchyWidget(context);
        hierarchyWidget.bindModel(model);
        return hierarchyWidget;
    }


    private void bindModel(TreeElement model) {
        // The validator is set up before the hierarchy fields, and onSelectionChanged copes with
        // it still being null by only logging.
        setupValidator(model.getConstraints());

        rootId = model.getRootId();
        idTemplate = model.getCallback();
        level = model.getMaxLevel();
        // level is passed along as the number of levels of the hierarchy.
        selection.setHierarchy(model.getLabel(), model.getLabels(), level);
    }

    @Override
    public void onFinishRequested(HierarchyDialog dialog) {
        // Reaching this callback means the dialog offered a fallback level, which this element
        // rejects with IllegalStateException.
        throw new IllegalStateException("This form element does not support fallback levels!");
    }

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
        // Returns null when nothing is selected, so callers of getValue must handle a null value.
        return isSelected() ? new LevelMap(selection.getHierarchySelectorData().toFormItems()) : null;
    }

    @Override
    public FormElementFactory getDeserializer() {
        return LevelMap.factory();
    }

    @Override
    public void setValue(FormElement element) {
        // Throws ClassCastException for any element that is not a LevelMap.
        LevelMap map = (LevelMap) element;
        // Loads the stored levels as the selection path.
        loadSelectionPath(map.getLevels());
    }

    @Override
    public void showError(String error) {
        selection.showError(error);
    }

    @Override
    public void clear() {
        selection.hideError();
    }

    @Override
    public void onSelectionChanged() {
        if (validator == null) {
            timber.log.Timber.d("Validate called but constraints validator was null");
        } else {
            // With no selection, null is validated rather than skipping validation.
            validator.validate(selection == null ? null : selection.getHierarchySelectorData().toFormItems());
        }
    }
}
