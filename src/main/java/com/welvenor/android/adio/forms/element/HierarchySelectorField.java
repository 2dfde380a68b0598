/*
 * A field for picking a path down a tree, one name per level, up to depth levels. create supplies
 * one empty level label per level when the element gives none, and the tree starts empty until
 * setTree replaces it and notifies observers. The value is an ordered list of selected names;
 * areAllSelectionsValid checks them against the current tree, and isSelectionComplete decides
 * whether the chosen path is finished.
 */
package com.welvenor.android.adio.forms.element;

import android.support.annotation.NonNull;

import com.welvenor.android.adio.forms.filter.fields.TreeElement;
import com.welvenor.android.adio.forms.model.item.FormIndex;
import com.welvenor.android.adio.forms.mapping.PlaceholderFiller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HierarchySelectorField extends FormField<HierarchySelectorField.HierarchyValue> {

    @NonNull
    private String title;
    private final String hint;
    @NonNull
    private List<String> items;
    @NonNull
    private FormIndex tree;
    @NonNull
    private final PlaceholderFiller labels;
    private final int depth;
    @NonNull
    private final List<String> path;

    public static HierarchySelectorField create(String key, TreeElement field) {
        List<String> labels = field.getLabels();

        // With no labels from the element, a list of maxLevel empty strings is used, e.g. maxLevel
        // 3 gives ["", "", ""], so there is still one label per level.
        if (labels == null || labels.isEmpty()) {
            labels = new ArrayList<>();
            int maxLevel = field.getMaxLevel();

            for (int i = 0; i < maxLevel; i++) {
                labels.add("");
            }
        }

        HierarchySelectorField item = new HierarchySelectorField(key, field.getLabel(),
                field.getCallback(), field.getRootId(), labels, field.getMaxLevel(),
                field.getFormattedFilterValues());

        HierarchyValue value = HierarchyValue.empty();
        item.setValue(value);
        return item;
    }

    public HierarchySelectorField(String key, @NonNull String title, String callback, String rootId,
                                  @NonNull List<String> items, int depth, @NonNull List<String> path) {
        super(key);
        this.title = title;
        // The root id from the element is what getHint returns.
        this.hint = rootId;
        this.items = items;
        this.tree = FormIndex.empty();
        this.depth = depth;
        // The callback string becomes a PlaceholderFiller that lookup uses to fill in a given
        // type.
        this.labels = new PlaceholderFiller(callback);
        this.path = path;
    }

    @Override
    public String getTypeName() {
        return "HierarchySelector";
    }

    @Override
    public void reset() {
        setValue(HierarchyValue.empty());
    }

    @NonNull
    public String lookup(@NonNull String type) {
        return this.labels.fill(type);
    }

    public int getDepth() {
        return depth;
    }

    public String getHint() {
        return hint;
    }

    @NonNull
    public FormIndex getTree() {
        return this.tree;
    }

    public void setTree(@NonNull FormIndex newTree) {
        this.tree = newTree;
        notifyChanged();
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    @NonNull
    public List<String> getItems() {
        return this.items;
    }

    public boolean areAllSelectionsValid() {
        // An empty selection list passes, since the loop never runs.
        for (String selection : getValue().selections) {
            if (!tree.containsName(selection)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public List<String> getPath() {
        return path;
    }

    public boolean isSelectionComplete() {
        if (getValue().isEmpty()) {
            return false;
        }

        List<String> selections = new ArrayList<>(getValue().selections);

        // A path with one name per level is complete without consulting the tree, e.g. depth 3
        // with three selections.
        if (selections.size() == depth) {
            return true;
        }

        // A shorter path is complete only if the tree marks its last name, looked up at that
        // name's level index, as selected.
        final int lastIndex = selections.size() - 1;
        String lastSelection = selections.get(lastIndex);

        return getTree().findItem(lastIndex, lastSelection).selected;
    }

    public static class HierarchyValue extends FormField.FieldValue {

        @NonNull
        public final List<String> selections;

        public HierarchyValue(@NonNull List<String> selections) {
            this.selections = selections;
        }

        public static HierarchyValue empty() {
            return new HierarchyValue(Collections.emptyList());
        }

        @Override
        public boolean isEmpty() {
            // The null check guards beyond the @NonNull annotation, which is not enforced at run
            // time.
            return selections == null || selections.isEmpty();
        }
    }
}
