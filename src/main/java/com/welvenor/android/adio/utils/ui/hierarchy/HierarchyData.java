/*
 * Holds the state of a multi-level picker: a title, one display name per level and the list of
 * per-level data, each carrying a selected option. The dialog reads the levels to restore a picker
 * and replaces them on save. toFormItems then turns each level's selected option into a form item,
 * in level order.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import com.welvenor.android.adio.forms.adapters2.Option;

import java.util.ArrayList;
import java.util.List;

public class HierarchyData {

    private List<HierarchyLevelData> levels;
    private String title;
    private List<String> levelNames;

    public HierarchyData(String title, List<String> levelNames, int levelCount) {
        this.title = title;

        // Fall back to empty names when too few are given
        if (levelNames == null || levelNames.isEmpty() || levelNames.size() < levelCount) {
            // The given list is discarded rather than padded: with levelCount 3 and names ["A",
            // "B"] the result is ["", "", ""].
            levelNames = new ArrayList<>();
            while (levelNames.size() < levelCount) {
                levelNames.add("");
            }
        }

        this.levelNames = levelNames;
        this.levels = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public List<HierarchyLevelData> getLevels() {
        return levels;
    }

    public List<Option> toFormItems() {
        List<Option> items = new ArrayList<>();
        for (HierarchyLevelData level : levels) {
            HierarchyOption option = level.getSelectedOption();
            items.add(new Option(option.getId(), option.getType(), true));
        }
        return items;
    }

    public void setLevels(List<HierarchyLevelData> levels) {
        this.levels = levels;
    }

    public List<String> getLevelNames() {
        return levelNames;
    }

    public boolean hasLevels() {
        return levels != null && levels.size() > 0;
    }

    /**
     * The level must be an element of levels; otherwise indexOf returns -1 and the get call
     * throws.
     */
    public String getLabel(HierarchyLevelData level) {
        return levelNames.get(levels.indexOf(level));
    }

    public void trimLevels(int selectedLevelIndex) {
        this.levels = levels.subList(0, selectedLevelIndex + 1);
    }

    public HierarchyOption getLastLevel() {
        return levels.get(levels.size() - 1).getSelectedOption();
    }
}
