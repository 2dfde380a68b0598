/*
 * Read-only summary of the choices made in a hierarchy, with one HierarchySelectionLevelView row
 * per level showing the level's display text and any additional text. setHierarchy must come
 * first: it creates the HierarchyData and a single empty row hinted with the title. setupSelection
 * then replaces all rows with ones built from the given level data. A row's clear icon resets that
 * row, removes the rows after it and trims the data to match. Taps on any row go to the listener's
 * onRootClick.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.IconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows text summary for provided list of hierarchy levels.
 */
public class HierarchySelection extends FrameLayout {
    private LinearLayout levelsContainer;
    private TextView errorView;
    private HierarchyData data;
    /**
     * Kept alongside levelsContainer's children; setupSelection refills both together.
     */
    private List<HierarchySelectionLevelView> levelViews;
    private LayoutInflater inflater;
    private TextView titleView;
    private Listener listener;
    /**
     * Shared by every row; which row was tapped is not passed on.
     */
    private View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onRootClick();
            }
        }
    };

    public HierarchySelection(Context context) {
        super(context);
        initViews();
    }

    public HierarchySelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HierarchySelection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.adio_hierarchy_selection, this, true);

        levelsContainer = (LinearLayout) ViewFinder.findView(this, R.id.ll_levels_container);
        errorView = (TextView) ViewFinder.findView(this, R.id.tv_validation_error_message);
        titleView = (TextView) ViewFinder.findView(this, R.id.tv_label);
    }

    /**
     * Starts a fresh row list but leaves any children already in levelsContainer.
     */
    public void setHierarchy(String title, List<String> levelNames, int numberOfLevels) {
        data = new HierarchyData(title, levelNames, numberOfLevels);
        levelViews = new ArrayList<>();

        addLevelView();
        getFirstLevel().resetInput(data.getTitle());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder row gets no clear icon. Inflating with attachToRoot false takes layout
     * params from this view before the row is added to levelsContainer.
     */
    private void addLevelView() {
        HierarchySelectionLevelView levelView = (HierarchySelectionLevelView) inflater.inflate(R.layout.adio_hierarchy_selection_item, this, false);
        levelView.setOnClickListener(levelClickListener);

        levelViews.add(levelView);
        levelsContainer.addView(levelView);
    }

    public HierarchySelectionLevelView getFirstLevel() {
        return levelViews.get(0);
    }

    public HierarchyData getHierarchySelectorData() {
        return data;
    }

    /**
     * Needs data from setHierarchy. Each row starts from getDisplayText (the selected label or the
     * typed text) and shows the additional text underneath when present.
     */
    public void setupSelection(List<HierarchyLevelData> levels) {
        data.setLevels(levels);
        levelViews.clear();
        levelsContainer.removeAllViews();

        for (HierarchyLevelData levelData : data.getLevels()) {
            HierarchySelectionLevelView levelView = createLevelView(levelData.getDisplayText());

            if (levelData.hasAdditionalInput()) {
                levelView.showSelectedValue(levelData.getAdditionalInput());
            }
            levelViews.add(levelView);
            levelsContainer.addView(levelView);
        }

        updateTitle();
    }

    public void showError(String errorMessage) {
        errorView.setText(errorMessage);
        errorView.setVisibility(VISIBLE);
    }

    public void hideError() {
        errorView.setVisibility(GONE);
    }

    /**
     * Creates hierarchy level view which holds initial value and clear drawable.
     */
    private HierarchySelectionLevelView createLevelView(String initialValue) {
        final HierarchySelectionLevelView levelView = (HierarchySelectionLevelView) inflater.inflate(R.layout.adio_hierarchy_selection_item, this, false);
        // The listener captures levelView and looks up its index at tap time, so the index stays
        // correct after earlier clears have removed rows.
        levelView.setupClearIcon(new IconEditText.DrawableClickListener() {
            @Override
            public void onRightDrawableClick() {
                int clickedIndex = levelsContainer.indexOfChild(levelView);
                // lastIndex is the child count, not the last index. With three rows and the first
                // one cleared, removeStart is 1 and countToRemove is 2.
                int lastIndex = levelsContainer.getChildCount();
                levelView.clearInput();

                // The first row falls back to the title hint and hides the title view; later rows
                // take their hint from the level name at the same index in HierarchyData.
                if (clickedIndex == 0) {
                    resetLevelView(levelView);
                } else {
                    levelView.resetInput(data.getLevelNames().get(clickedIndex));
                    levelView.hideSelectedValue();
                }

                data.getLevels().get(clickedIndex).clearSelection();

                if (clickedIndex < lastIndex) {
                    int removeStart = clickedIndex + 1;
                    int countToRemove = lastIndex - removeStart;
                    // removeViewsInLayout does not request a new layout by itself; invalidate
                    // below asks for a redraw.
                    levelsContainer.removeViewsInLayout(removeStart, countToRemove);
                }

                // trimLevels receives the cleared index; the level data at that index was cleared
                // just above.
                data.trimLevels(clickedIndex);
                invalidate();

                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
        levelView.setValue(initialValue);
        levelView.setOnClickListener(levelClickListener);
        return levelView;
    }

    /**
     * Shows the title only when it is not blank; it is never hidden here, only in resetLevelView.
     */
    private void updateTitle() {
        if (!StringUtils.isBlank(data.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(data.getTitle());
        }
    }

    private void resetLevelView(HierarchySelectionLevelView levelView) {
        levelView.resetInput(data.getTitle());

        titleView.setVisibility(GONE);
    }

    public interface Listener {
        void onRootClick();

        void onSelectionChanged();
    }
}
