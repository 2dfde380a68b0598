/*
 * Stacks HierarchyLevel views vertically to walk a user through nested choices; the last level in
 * the list is the current one. Each level reports to this view, which forwards choices, text
 * changes and retries to its own Listener. When a level is cleared, this view resets that level
 * and removes every level after it. The levels list and levelsContainer's children are kept in the
 * same order, and methods that touch the current level need at least one level added first.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HierarchySelector extends FrameLayout
        implements HierarchyLevel.Listener {

    protected LinearLayout levelsContainer;

    private Listener listener;

    /**
     * Mirrors levelsContainer's children; index size-1 is the current level.
     */
    protected List<HierarchyLevel> levels = new ArrayList<>();

    public HierarchySelector(Context context) {
        super(context);
        initViews(context);
    }

    public HierarchySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HierarchySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_hierarchy_selector, this, true);
        levelsContainer = (LinearLayout) ViewFinder.findView(this, R.id.ll_hierarchy_levels_container);
    }

    public void setHierarchySelectorListener(Listener listener) {
        this.listener = listener;
    }

    public void showProgress() {
        HierarchyLevel lastLevel = getCurrentLevel();
        lastLevel.showProgress();
    }

    public void showError() {
        HierarchyLevel lastLevel = getCurrentLevel();
        lastLevel.showError();
    }

    /**
     * Appends one level per entry in hierarchyData, restoring its options, selection, additional
     * text or typed text. Levels already present are kept.
     */
    public void setHierarchyData(HierarchyData hierarchyData) {
        for (HierarchyLevelData data : hierarchyData.getLevels()) {
            addLevel(hierarchyData.getLabel(data));
            HierarchyLevel currentLevel = getCurrentLevel();

            if (data.isOptionsEmpty()) {
                currentLevel.setInputEnabled(data.getInputText());
            } else {
                currentLevel.setOptions(data.getOptions());

                if (data.hasSelectedOption()) {
                    currentLevel.showChoices();
                    currentLevel.setSelectedOption(data.getSelectedOption());

                    if (data.hasAdditionalInput()) {
                        currentLevel.setAdditionalInputEnabled(data.getAdditionalInput());
                    }
                }
            }
        }

    }

    /**
     * A subclass can override this to supply its own HierarchyLevel type; addLevel uses it.
     */
    public HierarchyLevel getNewHierarchyLevel() {
        return new HierarchyLevel(getContext());
    }

    public void addLevel(String title) {
        HierarchyLevel hierarchyLevel = getNewHierarchyLevel();
        hierarchyLevel.setup(title);


        hierarchyLevel.setListener(this);
        levels.add(hierarchyLevel);
        levelsContainer.addView(hierarchyLevel);
    }

    /**
     * Calls showChoices on the current level, then switches it into text input.
     */
    public void refreshCurrentLevel() {
        getCurrentLevel().showChoices();
        getCurrentLevel().enableInput();
    }

    public void clearCurrentLevel() {
        getCurrentLevel().enableAdditionalInput();
    }

    /**
     * Returns the selection of the level before the current one. With levels A, B and C it reads
     * B; with one level or none it returns null.
     */
    public HierarchyOption getLastSelectedOption() {
        if (levels.size() > 1) {
            return levels.get(getCurrentLevelIndex() - 1).getData().getSelectedOption();
        } else {
            return null;
        }
    }

    public int getCurrentLevelIndex() {
        return levels.size() - 1;
    }

    public HierarchyLevel getCurrentLevel() {
        return levels.get(getCurrentLevelIndex());
    }

    /**
     * With one level the index works out to -1, so null is returned.
     */
    public HierarchyLevel getPreviousLevel() {
        return getCurrentLevelIndex() - 1 < 0 ? null : levels.get(getCurrentLevelIndex() - 1);
    }

    /**
     * Collects each level's live data object, in level order.
     */
    public List<HierarchyLevelData> getLevelsData() {
        List<HierarchyLevelData> levelsData = new ArrayList<>();

        for (HierarchyLevel level : levels) {
            levelsData.add(level.getData());
        }

        return levelsData;
    }

    @Override
    public void onOptionSelected(HierarchyLevel hierarchyLevel, HierarchyOption option) {
        if (listener != null) {
            listener.onOptionSelected(option);
        }
    }

    @Override
    public void onInputCleared(HierarchyLevel hierarchyLevel) {
        removeLevelsAfter(hierarchyLevel);

        if (listener != null) {
            listener.onLevelCleared();
        }
    }

    /**
     * The iterator's remove keeps the walk valid while entries leave levels. With levels A, B and
     * C and A cleared, A is reset, and B and C are removed from both the container and the list. A
     * level not in the list leaves everything unchanged.
     */
    protected void removeLevelsAfter(HierarchyLevel hierarchyLevel) {
        boolean isAfterClickedLevel = false;
        Iterator<HierarchyLevel> iterator = levels.iterator();

        while (iterator.hasNext()) {
            HierarchyLevel currentLevel = iterator.next();

            if (currentLevel == hierarchyLevel) {
                HierarchyLevel level = levels.get(levels.indexOf(currentLevel));
                level.resetLevel();
                isAfterClickedLevel = true;
            } else if (isAfterClickedLevel) {
                levelsContainer.removeView(currentLevel);
                iterator.remove();
            }
        }
    }

    @Override
    public void onRetry(HierarchyLevel hierarchyLevel) {
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public void onTextChanged(CharSequence text) {
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }


    public interface Listener {
        void onOptionSelected(HierarchyOption option);

        void onTextChanged(CharSequence text);

        void onLevelCleared();

        void onRetry();
    }
}
