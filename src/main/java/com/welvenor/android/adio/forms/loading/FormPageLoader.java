/*
 * Builds the ItemGroup shown for a hierarchy selector field: one ChildItem per selection, each
 * with that level's options and the option matching the selection. With an empty value it returns
 * an empty group under the field title; when all selections are already valid it builds straight
 * from the field's stored tree; otherwise it fetches every level's choices, combines them with
 * Single.zip, merges them into the field's tree and then builds from that tree. The field is
 * shared mutable state: loadFromForm writes its tree and createResult reads it, so the merge has
 * to happen before the result is built.
 */
package com.welvenor.android.adio.forms.loading;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.item.BaseItem;
import com.welvenor.android.adio.forms.model.item.ChildItem;
import com.welvenor.android.adio.forms.model.item.FormIndex;
import com.welvenor.android.adio.forms.model.item.ItemGroup;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.model.choice.ToggleChoice;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormPageLoader extends SingleResultUseCase<ItemGroup, Void> {

    private final ToggleChoiceRepository fetcher;
    private final HierarchySelectorField form;

    public FormPageLoader(HierarchySelectorField form, ToggleChoiceRepository fetcher, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.form = form;
        this.fetcher = fetcher;
    }

    @Override
    protected Single<ItemGroup> buildUseCase(Void params) {
        // The empty check comes first; both later branches cast the field value to HierarchyValue,
        // so they rely on a non-empty value having that type.
        return form.getValue().isEmpty() ?
                Single.just(new ItemGroup(form.getTitle(), Collections.<ChildItem>emptyList())) :
                form.areAllSelectionsValid() ? Single.just(createResult()) : loadFromForm(form);
    }

    // Loads the options of every level, merges them into the field's tree and builds the result from it
    private Single<ItemGroup> loadFromForm(HierarchySelectorField form) {
        // buildSteps always adds level 0, so the list handed to zip below is never empty.
        List<Step> steps = buildSteps(form);

        List<Single<BaseItem>> children = new ArrayList<>();
        for (final Step s : steps) {
            // Each level's fetch becomes a Single of one BaseItem holding the level index, its
            // label and the mapped options.
            Single<BaseItem> f = fetcher.getToggleChoices(form.lookup(s.label))
                    .map(new Function<List<ToggleChoice>, List<SelectOption>>() {
                        @Override
                        public List<SelectOption> apply(List<ToggleChoice> choices) throws Exception {
                            List<SelectOption> children = new ArrayList<>();

                            // Read only after the choices arrive; the field item at the level's
                            // index becomes the value of every option on this level.
                            String value = form.getItems().get(s.index);
                            for (ToggleChoice choice : choices) {
                                children.add(new SelectOption(choice.key, choice.label, value, choice.checked));
                            }

                            return children;
                        }
                    })
                    .flatMap(new Function<List<SelectOption>, SingleSource<BaseItem>>() {
                        @Override
                        public SingleSource<BaseItem> apply(List<SelectOption> children) throws Exception {
                            return Single.just(new BaseItem(s.index, s.label, children));
                        }
                    });
            children.add(f);
        }

        // zip emits once every level has succeeded and passes results in the order of the children
        // list, so BaseItems arrive in level order; if any fetch fails the whole load fails and
        // the field's tree is left unchanged.
        return Single.zip(children, new Function<Object[], ItemGroup>() {
            @Override
            public ItemGroup apply(Object[] pairs) throws Exception {
                List<BaseItem> items = new ArrayList<>();

                for (Object o : pairs) {
                    items.add((BaseItem) o);
                }

                FormIndex index = FormIndex.fromItems(items);
                // The merge must run before createResult, which reads the tree back from the
                // field.
                applyUpdate(index, form);

                return createResult();
            }
        });
    }

    /**
     * Example: selections [A, B, C] give steps (0, hint), (1, A), (2, B); each level is fetched
     * under the label of the selection above it, so the last selection adds no step of its own.
     */
    private List<Step> buildSteps(HierarchySelectorField field) {
        List<Step> steps = new ArrayList<>();

        // Level 0 has no selection above it, so it uses the field's hint as its label.
        steps.add(new Step(0, field.getHint()));

        HierarchySelectorField.HierarchyValue value = (HierarchySelectorField.HierarchyValue) field.getValue();
        List<String> selections = value.selections;
        for (int i = 1; i < selections.size(); i++) {
            steps.add(new Step(i, selections.get(i - 1)));
        }

        return steps;
    }

    /**
     * Pairs a level index with the label that level's options are fetched under.
     */
    private class Step {
        final int index;
        final String label;

        Step(int index, String label) {
            this.index = index;
            this.label = label;
        }
    }

    /**
     * merge returns a new FormIndex; without setTree the fetched levels would never reach
     * createResult.
     */
    private void applyUpdate(FormIndex index, HierarchySelectorField field) {
        FormIndex tree = field.getTree().merge(index);
        field.setTree(tree);
    }

    /**
     * Reads title and tree from the shared field, so it reflects whatever the last applyUpdate
     * stored.
     */
    private ItemGroup createResult() {
        String title = form.getTitle();
        FormIndex tree = form.getTree();

        List<ChildItem> items = collectFields(tree);

        return new ItemGroup(title, items);
    }

    private List<ChildItem> collectFields(FormIndex tree) {
        List<ChildItem> items = new ArrayList<>();

        HierarchySelectorField.HierarchyValue value = (HierarchySelectorField.HierarchyValue) form.getValue();
        List<String> selections = value.selections;

        // Example: selections [A, B] give (0, hint, options under hint, option keyed A) and (1, A,
        // options under A, option keyed B).
        for (int i = 0; i < selections.size(); i++) {
            String selectionName = labelAt(i, selections);
            String selectionKey = selections.get(i);

            List<SelectOption> items2 = tree.itemsForName(selectionName);
            // When no option's key matches, the ChildItem gets a null selected option.
            SelectOption selectedItem = findMatching(items2, selectionKey);
            items.add(new ChildItem(i, selectionName, items2, selectedItem));
        }

        return items;
    }

    /**
     * Gives the same label buildSteps uses for level i, so levels are read under the names they
     * were loaded with.
     */
    private String labelAt(int i, List<String> selections) {
        return i == 0 ? form.getHint() : selections.get(i - 1);
    }

    /**
     * Returns the first option whose key equals the given key, or null for an empty list or no
     * match.
     */
    private SelectOption findMatching(List<SelectOption> items, String key) {
        for (SelectOption child : items) {
            if (child.key.equals(key)) {
                return child;
            }
        }

        return null;
    }
}
