/*
 * Shows a hierarchy path as a vertical stack of level views under an optional label, and reports
 * user actions to a SelectionListener. setViewState picks one of two layouts: a rebuilt stack with
 * one view per level item when the state carries items, or a single placeholder view holding the
 * label when it does not. Each rebuild first empties both the levelViews list and the container so
 * the two stay in step. A tap on any level view reports onCleared, while a clearable level's clear
 * icon reports onLevelCleared with that level's id.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelectionLevelView;

import java.util.ArrayList;
import java.util.List;

public class HierarchySelectionWidget extends FrameLayout {

  @BindView(R.id.tv_label) TextView tvLabel;

  @BindView(R.id.ll_levels_container) LinearLayout llLevelsContainer;

  private final LayoutInflater inflater;

  private List<HierarchySelectionLevelView> levelViews;

  /**
   * Starts as the no-op listener so callbacks can fire before setListener is called without
   * needing a null check.
   */
  private SelectionListener listener = SelectionListener.NO_OP;

  /**
   * Shared by every level view, so a tap anywhere in the stack reports the same onCleared
   * callback.
   */
  private OnClickListener levelClickListener = view -> {
    listener.onCleared();
  };

  public HierarchySelectionWidget(Context context) {
    this(context, null);
  }

  public HierarchySelectionWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HierarchySelectionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.adio_hierarchy_selection, this, true);
    ButterKnife.bind(this);

    levelViews = new ArrayList<>();
  }

  public void setViewState(HierarchySelectionViewState state) {
    if (hasSelection(state)) {
      showSelectedPath(state.getLabel(), state.getLevelStates());
    } else {
      setupUnselectedState(state.getLabel());
    }
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * A null or empty list of level states counts as no selection and leads to the placeholder
   * layout.
   */
  private boolean hasSelection(HierarchySelectionViewState viewState) {
    return viewState.getLevelStates() != null && !viewState.getLevelStates().isEmpty();
  }

  private void showSelectedPath(String label, List<HierarchyLevelItem> levelStates) {
    clearLevels();

    for (HierarchyLevelItem item : levelStates) {
      addLevelView(createLevelView(item));
    }

    setLabel(label);
  }

  /**
   * In this layout the label becomes the placeholder view's own text and the header label is
   * hidden, so the label is shown only once.
   */
  private void setupUnselectedState(String label) {
    clearLevels();

    HierarchySelectionLevelView levelView = inflateLevelView();
    levelView.setOnClickListener(levelClickListener);
    levelView.resetInput(label);

    tvLabel.setVisibility(GONE);
    addLevelView(levelView);
  }

  private void clearLevels() {
    levelViews.clear();
    llLevelsContainer.removeAllViews();
  }

  private void addLevelView(HierarchySelectionLevelView view) {
    levelViews.add(view);
    llLevelsContainer.addView(view);
  }

  /**
   * For example a clearable item shows its selectedTitle with a clear icon that reports its id,
   * while a non-clearable item shows its defaultTitle and gets no clear icon.
   */
  private HierarchySelectionLevelView createLevelView(HierarchyLevelItem levelItem) {
    HierarchySelectionLevelView levelView = inflateLevelView();

    if (levelItem.clearable) {
      levelView.setValue(levelItem.selectedTitle);
      levelView.setupClearIcon(() -> listener.onLevelCleared(levelItem.id));
    } else {
      levelView.resetInput(levelItem.defaultTitle);
    }

    levelView.setOnClickListener(levelClickListener);

    return levelView;
  }

  /**
   * The layout root must be a HierarchySelectionLevelView or the cast throws ClassCastException;
   * it is inflated unattached and only added to the container by addLevelView.
   */
  private HierarchySelectionLevelView inflateLevelView() {
    return (HierarchySelectionLevelView) inflater.inflate(R.layout.adio_hierarchy_selection_item, this, false);
  }

  private void setLabel(String label) {
    if (!StringUtils.isBlank(label)) {
      tvLabel.setVisibility(VISIBLE);
      tvLabel.setText(label);
    } else {
      tvLabel.setVisibility(GONE);
    }
  }

  public interface SelectionListener {
    SelectionListener NO_OP = new SelectionListener() {
      @Override
      public void onCleared() {
      }

      @Override
      public void onLevelCleared(String levelId) {
      }
    };

    void onCleared();

    void onLevelCleared(String levelId);
  }
}
