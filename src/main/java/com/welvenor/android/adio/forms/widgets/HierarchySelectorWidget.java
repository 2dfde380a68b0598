/*
 * Four-level vehicle picker form element built on a hierarchy selector base class. bind stores the
 * root URL and a URL template from the YearBrandPicker and registers "-1" as the fallback option
 * id. loadLevel then fetches each level's options: level 0 from the root URL, and levels 1 to 3
 * from the template filled with the year id and the parent id. getValue turns the selected options
 * into a VehicleSelection, while setValue rebuilds all four URLs from a stored selection and
 * reloads every level before passing them to onLevelsLoaded.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.view.View;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.YearBrandPicker;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.VehicleSelection;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyDialog;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelection;

import java.util.ArrayList;
import java.util.List;

public class HierarchySelectorWidget
    extends FormElementWidgetAbsHierarchySelector
    implements FormElementWidget, HierarchyDialog.HierarchyListener {
  private String rootUrl;
  private String urlTemplate;
  private String yearId;

  public static HierarchySelectorWidget create(Context context, YearBrandPicker vehiclePicker) {
    HierarchySelectorWidget wrapper = new HierarchySelectorWidget(context);
    wrapper.bind(vehiclePicker);
    return wrapper;
  }

  public HierarchySelectorWidget(Context context) {
    super(context);
    init();
  }

  @Override
  protected void init() {
    super.init();
    // The constructor runs init before create calls bind, so selection exists when bind calls
    // setHierarchy on it.
    selection = new HierarchySelection(getContext());
    setContentView(selection);
    setupHierarchySelection(selection);
  }

  private void bind(YearBrandPicker vehiclePicker) {
    // Year, make, model and type, matching the four indices read in getValue and the four URLs
    // built in setValue.
    level = 4;
    rootUrl = vehiclePicker.getCallbackYear();
    urlTemplate = vehiclePicker.getCallbackBrand();
    setFallbackOptionId("-1");
    selection.setHierarchy(vehiclePicker.getLabel(), vehiclePicker.getLabels(), level);
  }

  @Override
  public void onFinishRequested(HierarchyDialog hierarchyDialog) {
    hierarchyDialog.finishSelection();
  }

  @Override
  public void onFinalOptionSelected(HierarchyDialog hierarchyDialog) {
    hierarchyDialog.refreshSelector();
  }

  @Override
  protected void loadLevel(HierarchyDialog hierarchyDialog, int level, String elementId) {
    // Level 1 stores the incoming id as yearId and fills the template with "0" as the id; levels 2
    // and 3 reuse that yearId with the parent's id; other levels load nothing.
    switch (level) {
      case 0:
        loadChildren(hierarchyDialog, rootUrl);
        break;
      case 1:
        yearId = elementId;
        loadChildren(hierarchyDialog, buildUrl("0", yearId));
        break;
      case 2:
      case 3:
        loadChildren(hierarchyDialog, buildUrl(elementId, yearId));
        break;
      default:
        break;
    }
  }

  private String buildUrl(String id, String yearId) {
    // Plain text replacement: template "v/{{id}}?y={{yearId}}" with id "7" and yearId "2015" gives
    // "v/7?y=2015".
    return urlTemplate.replace("{{id}}", id).replace("{{yearId}}", yearId);
  }

  @Override
  protected boolean hasFallbackOption() {
    return true;
  }

  public View getView() {
    return this;
  }

  @Override
  public void showError(String errorText) {
    selection.showError(errorText);
  }

  @Override
  public void clear() {
    selection.hideError();
  }

  @Override
  public FormElement getValue() {
    VehicleSelection selection = null;
    if (isSelected()) {
      List<HierarchyLevelData> levels = this.selection.getHierarchySelectorData().getLevels();
      // The first three levels must hold selected options whose ids parse as integers; level 3,
      // the type, is handled separately below.
      int yearId = Integer.valueOf(levels.get(0).getSelectedOption().getId());
      int make = Integer.valueOf(levels.get(1).getSelectedOption().getId());
      int model = Integer.valueOf(levels.get(2).getSelectedOption().getId());
      Integer typeId = null;
      String typeValue = "";

      HierarchyLevelData modelLevel = levels.get(3);

      // A chosen type gives its id plus any additional input; with no option chosen, typeId stays
      // null and the typed text becomes the type value.
      if (modelLevel.hasSelectedOption()) {
        typeId = Integer.valueOf(modelLevel.getSelectedOption().getId());
        if (modelLevel.hasAdditionalInput()) {
          typeValue = modelLevel.getAdditionalInput();
        }
      } else {
        typeValue = modelLevel.getInputText();
      }
      selection = new VehicleSelection(yearId, make, model, typeId, typeValue);
    }
    return selection;
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return VehicleSelection.factory();
  }

  public void setValue(FormElement element) {
    final VehicleSelection vehicleSelection = (VehicleSelection) element;

    // Kept in the field so later loadLevel calls for levels 2 and 3 build URLs with the restored
    // year.
    this.yearId = String.valueOf(vehicleSelection.getYearId());
    final String brandId = String.valueOf(vehicleSelection.getBrandId());
    final String modelId = String.valueOf(vehicleSelection.getModelId());
    final String typeId = String.valueOf(vehicleSelection.getTypeId());

    final List<String> urls = new ArrayList<>();
    urls.add(rootUrl);
    urls.add(buildUrl("0", yearId));
    urls.add(buildUrl(brandId, yearId));
    urls.add(buildUrl(modelId, yearId));

    final List<String> selectedIds = new ArrayList<>();
    selectedIds.add(yearId);
    selectedIds.add(brandId);
    selectedIds.add(modelId);
    selectedIds.add(typeId);

    showProgress();
    fetchLevels(selectedIds, urls, new ResultListener<List<HierarchyLevelData>>() {
      @Override
      public void onResult(List<HierarchyLevelData> result) {
        final String vehicleTypeDisplayValue = vehicleSelection.getTypeDescription();

        // Fewer than four levels back means no type options; a non-blank description is then kept
        // as free input in an added level.
        final boolean typeIdNotPresentInResult = result.size() < 4;
        if (typeIdNotPresentInResult && !StringUtils.isBlank(vehicleTypeDisplayValue)) {
          // No type level, add one holding the entered type description
          HierarchyLevelData typeLevelData = new HierarchyLevelData();
          typeLevelData.setInputText(vehicleTypeDisplayValue);
          result.add(typeLevelData);

        } else if (result.size() == 4 && !StringUtils.isBlank(vehicleTypeDisplayValue)) {
          // Type level present
          boolean inputWasEntered = false;
          HierarchyOption option = result.get(3).getSelectedOption();
          // Same id as registered in bind; when the restored type is the fallback option, its text
          // is restored as additional input.
          if (option != null && option.getId().equals("-1")) {
            inputWasEntered = true;
          }

          // The fallback option was selected, so set the entered text explicitly
          if (inputWasEntered) {
            result.get(3).setAdditionalInput(vehicleTypeDisplayValue);
          }
        }
        onLevelsLoaded(result);
      }

      @Override
      public void onComplete() {
        // On this path the error is shown, and the ids, URLs and listener are stored so a retry
        // can repeat the same fetch.
        showError();
        rememberRetry(selectedIds, urls, this);
      }
    });
  }

  @Override
  public void onSelectionChanged() {
    if (validator != null) {
      Object validationValue = null;
      if (isSelected()) {
        // The validator sees only presence: a placeholder object when a selection is complete,
        // null otherwise.
        validationValue = new Object();
      }
      validator.validate(validationValue);
    } else {
      timber.log.Timber.d("Validate called but constraints validator was null");
    }
  }
}
