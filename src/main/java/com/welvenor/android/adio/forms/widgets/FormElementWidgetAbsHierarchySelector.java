/*
 * Shows a hierarchy selection inside a form, loads its levels through ChoicesLoader and publishes
 * the current value on a BehaviorSubject. A tap on the selection's root opens a HierarchyDialog
 * with this widget as its listener; the dialog requests each level's options through loadLevel,
 * and saving copies the dialog's levels back into the selection. loadSelectionPath restores a
 * stored path, switching the view animator between progress, error and content and keeping the
 * request so the retry button can repeat it. The selected flag is set by a save or a load and
 * cleared when the selection itself changes.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.Option;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyDialog;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class FormElementWidgetAbsHierarchySelector extends FrameLayout implements FormElementWidget,
    HierarchyDialog.HierarchyListener {

  @BindView(R.id.fl_content_layout) FrameLayout contentLayout;
  @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;

  protected HierarchySelection selection;
  protected Validator validator;
  /**
   * In this class level only sets the dialog's required level, as level - 1.
   */
  protected int level;
  /**
   * idTemplate must contain {{id}} and be set before any load, since every request path is built
   * by substituting an id into it.
   */
  protected String idTemplate;
  protected String rootId;

  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
  private boolean selected;

  /**
   * True only while onLevelsLoaded emits, so subscribers can tell loaded values from user edits.
   */
  protected boolean updatingFromService;

  @Inject ChoicesLoader dataService;

  /**
   * Saved by rememberRetry so onRetryPressed can repeat the last failed restore with the same
   * lists and callback.
   */
  private List<String> pendingIds;
  private List<String> pendingParentIds;
  private ResultListener<List<HierarchyLevelData>> retryCallback;
  private String fallbackOptionId;

  public FormElementWidgetAbsHierarchySelector(Context context) {
    super(context);

    init();
  }

  protected void init() {
    AppComponent.getComponent().injectAbsHierarchySelector(this);

    LayoutInflater.from(getContext()).inflate(R.layout.adio_abs_hierarchy_selector, this, true);
    ButterKnife.bind(this);

    setFocusableInTouchMode(true);
  }

  public void setContentView(View view) {
    contentLayout.addView(view);
  }

  public void setupHierarchySelection(HierarchySelection selection) {
    this.selection = selection;
    selection.setListener(selectionListener);
  }

  protected abstract void onSelectionChanged();

  @Override
  public boolean isSelected() {
    return selected;
  }

  public void setFallbackOptionId(String fallbackOptionId) {
    this.fallbackOptionId = fallbackOptionId;
  }

  @Override
  public void onLevelSelected(HierarchyDialog dialog, int level, String fromOptionId) {
    loadLevel(dialog, level, fromOptionId);
  }

  @Override
  public void onLevelReverted(HierarchyDialog dialog, int level, String fromOptionId) {
    loadLevel(dialog, level, fromOptionId);
  }

  /**
   * The dialog is dismissed first and the saved levels then replace the selection; selected is set
   * before the subclass hook and the value subscribers run, so both see the new state.
   */
  @Override
  public void onSave(HierarchyDialog dialog, HierarchyData data) {
    dialog.dismiss();

    selection.setupSelection(data.getLevels());
    clear();

    selected = true;

    onSelectionChanged();

    notifyValueChanged();
  }

  /**
   * Cancelling also cancels any choice request still running in ChoicesLoader.
   */
  @Override
  public void onCancel(HierarchyDialog dialog) {
    selected = false;

    dataService.cancel();
  }

  @Override
  public void onClose(HierarchyDialog dialog) {
    dialog.dismiss();
  }

  /**
   * Level 0 is loaded from rootId and any other level from fromOptionId, each turned into a
   * request path by buildLevelPath before loadChildren runs.
   */
  protected void loadLevel(HierarchyDialog dialog, int level, String fromOptionId) {
    if (level == 0) {
      loadChildren(dialog, buildLevelPath(rootId));
    } else {
      loadChildren(dialog, buildLevelPath(fromOptionId));
    }
  }

  protected void loadChildren(HierarchyDialog dialog, String levelId) {
    dataService.loadLocationChoices(levelId, new ResultListener<List<HierarchyOption>>() {
      @Override
      public void onResult(List<HierarchyOption> result) {
        dialog.setLevelOptions(result);
      }

      @Override
      public void onComplete() {
        dialog.resetSelector();
      }
    });
  }

  /**
   * The value feeds dialog.setFinishOnEmpty; this class returns false, and subclasses may override
   * it.
   */
  protected boolean hasFallbackOption() {
    return false;
  }

  /**
   * Replaces every {{id}} in idTemplate; for example template "regions/{{id}}" with id "12" gives
   * "regions/12". A null id makes String.replace throw NullPointerException.
   */
  private String buildLevelPath(String id) {
    return idTemplate.replace("{{id}}", id);
  }

  @Override
  public rx.Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  protected void notifyValueChanged() {
    valueSubject.onNext(new ValueUpdate(getValue(), updatingFromService));
  }

  /**
   * Without constraints no validator is created and the field stays null; a valid result calls
   * clear(), an invalid one shows the message.
   */
  protected void setupValidator(ConstraintMap constraints) {
    if (constraints != null && !constraints.isEmpty()) {
      validator = new Validator(constraints, result -> {
        if (result.isValid()) {
          clear();
        } else {
          showError(result.getErrorMessage());
        }
      });
    } else {
      timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.", constraints, this
      );
    }
  }

  /**
   * For a path with ids a, b and c this builds parent paths for 0, a and b, so each id is paired
   * with the path it is fetched from; an empty path still yields one root entry and no ids.
   */
  public void loadSelectionPath(List<Option> selectionPath) {
    final List<String> ids = new ArrayList<>();

    for (int i = 0; i < selectionPath.size(); i++) {
      ids.add(selectionPath.get(i).getId());
    }

    // The first level is requested from the root, every further one from the previous level's id.
    final List<String> parentIds = new ArrayList<>();
    parentIds.add(buildLevelPath(String.valueOf(0)));
    for (int i = 0; i < ids.size() - 1; i++) {
      parentIds.add(buildLevelPath(ids.get(i)));
    }

    showProgress();
    fetchLevels(ids, parentIds, new ResultListener<List<HierarchyLevelData>>() {
      @Override
      public void onResult(List<HierarchyLevelData> result) {
        onLevelsLoaded(result);
      }

      // onComplete is handled as the failure path: the error layout is shown and this same
      // listener is saved with both lists, so a retry reports back to it.
      @Override
      public void onComplete() {
        showError();
        rememberRetry(ids, parentIds, this);
      }
    });
  }

  public void fetchLevels(List<String> ids, List<String> parentIds, ResultListener<List<HierarchyLevelData>> callback) {
    dataService.loadHierarchy(ids, parentIds, callback);
  }

  public void onLevelsLoaded(List<HierarchyLevelData> result) {
    viewAnimator.setDisplayedChildId(R.id.fl_content_layout);
    selection.setupSelection(result);

    selected = true;

    // Marks this value update as coming from loaded data, not from the user.
    updatingFromService = true;
    notifyValueChanged();
    updatingFromService = false;
  }

  public void showProgress() {
    viewAnimator.setDisplayedChildId(R.id.fl_progress_layout);
  }

  public void showError() {
    viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
  }

  public void rememberRetry(List<String> pendingIds, List<String> pendingParentIds, ResultListener<List<HierarchyLevelData>> callback) {
    this.pendingIds = pendingIds;
    this.pendingParentIds = pendingParentIds;
    this.retryCallback = callback;
  }

  @OnClick(R.id.btn_retry) public void onRetryPressed() {
    showProgress();
    fetchLevels(pendingIds, pendingParentIds, retryCallback);
  }

  private HierarchySelection.Listener selectionListener = new HierarchySelection.Listener() {
    @Override
    public void onRootClick() {
      // The dialog gets the current selected flag, the selection's data and this widget as its
      // listener, so its callbacks return to onLevelSelected, onSave and the others; for example
      // level 3 gives a required level of 2.
      HierarchyDialog dialog = new HierarchyDialog(getContext(), selected, selection.getHierarchySelectorData(), FormElementWidgetAbsHierarchySelector.this);

      dialog.setRequiredLevel(level - 1);
      dialog.setFinishOnEmpty(hasFallbackOption());

      // A blank fallback id leaves the dialog's final option unset.
      if (!StringUtils.isBlank(fallbackOptionId)) {
        dialog.setFinalOptionId(fallbackOptionId);
      }

      dialog.show();
    }

    // This method does not call the abstract onSelectionChanged hook; it only clears selected and
    // emits the value.
    @Override
    public void onSelectionChanged() {
      selected = false;
      notifyValueChanged();
    }
  };
}
