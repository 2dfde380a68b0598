/*
 * Drives the dialog that picks one option per depth of a hierarchy field. On attach, already known
 * levels are loaded through the page loader and mapped by HierarchyMapper; if there are none,
 * level 0 is requested with the field's hint as parent. Picking an option below the last depth,
 * when it has no value, adds the next level and loads its options through the fields loader;
 * otherwise saving is enabled. Saving writes the ids of the unbroken prefix of selected options
 * into the field and closes the view. Most paths dereference the view set in attach, so attach
 * must come first.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.loading.FieldsLoader;
import com.welvenor.android.adio.forms.loading.FormPageLoader;
import com.welvenor.android.adio.forms.loading.PageRequest;
import com.welvenor.android.adio.forms.mapping.HierarchyMapper;
import com.welvenor.android.adio.forms.view.states.StateMapper;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectorView;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class HierarchyLevelPresenter {

    private final HierarchySelectorField formRepository;

    // manageable data loader for one page of hierarchy values
    private final FormPageLoader levelDataSource;
    // cancelable loader for selection values of one hierarchy
    // uses manually managed callback
    private final FieldsLoader levelLoader;
    // last requested level, reloaded on retry
    private PageRequest currentLevelData;

    private HierarchySelectorView hierarchyView;

    /**
     * Both loaders are built over the same field, repository and schedulers.
     */
    HierarchyLevelPresenter(HierarchySelectorField formRepository, ToggleChoiceRepository choiceRepository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.formRepository = formRepository;
        this.levelDataSource = new FormPageLoader(formRepository, choiceRepository, subscribeScheduler, observeScheduler);
        this.levelLoader = new FieldsLoader(formRepository, choiceRepository, subscribeScheduler, observeScheduler);
    }

    public void attach(HierarchySelectorView viewImpl) {
        this.hierarchyView = viewImpl;
        HierarchyMapper mapper = new HierarchyMapper(formRepository);

        // The mapped levels are delivered to HierarchyLevelObserver, which either shows them or
        // starts at level 0.
        levelDataSource.observe()
                .map(mapper)
                .subscribe(new HierarchyLevelObserver());
    }

    public void detach() {
        resetLoaders();
    }

    /**
     * Loaders are disposed before the view is closed.
     */
    public void close() {
        resetLoaders();
        hierarchyView.close();
    }

    public void stopLoading() {
        cancelLoading();
    }

    /**
     * Loaders are reset before the selected ids are written and the view is closed.
     */
    public void selectHierarchy(List<HierarchyLevelData> levels) {
        resetLoaders();

        List<String> selectedOptions = collectSelectedNames(levels);

        formRepository.setValue(new HierarchySelectorField.HierarchyValue(selectedOptions));
        hierarchyView.close();
    }

    /**
     * Shows the loading state first; each call subscribes a new SelectionObserver, whose result
     * replaces the level data shown.
     */
    private void loadLevel(PageRequest currentLevelData) {
        hierarchyView.showLoading();
        levelLoader.observe(currentLevelData)
                .subscribe(new SelectionObserver());
    }

    // load more levels
    public void onLevelSelected(int adapterPosition, String selection, boolean hasValue) {
        // Example with depth 3: positions 0 and 1 without a value request the next level, while
        // position 2, or any position whose selection has a value, enables saving instead.
        if (adapterPosition < formRepository.getDepth() - 1 && !hasValue) {
            // display related selection options
            requestLevel(adapterPosition + 1, selection);
        } else {
            hierarchyView.setSaveEnabled(true);
        }
    }

    public void retryPressed() {
        // currentLevelData stays null until requestLevel runs, so a retry before any level request
        // only logs an error.
        if (currentLevelData != null) {
            loadLevel(currentLevelData);
        } else {
            timber.log.Timber.e("Retry pressed but levelRequestData was null");
        }
    }

    private void requestLevel(int nextPosition, String selection) {
        // The new level's label comes from the field's items at nextPosition, so items needs at
        // least nextPosition + 1 entries. The request is stored before loading so retryPressed can
        // repeat it.
        String label = formRepository.getItems().get(nextPosition);
        hierarchyView.addLevel(label);
        currentLevelData = new PageRequest(nextPosition, selection);
        loadLevel(currentLevelData);
    }

    /**
     * Stops at the first level without a selection, so only a contiguous prefix is saved. Example:
     * [A with a1, B with none, C with c1] gives [a1].
     */
    private List<String> collectSelectedNames(List<HierarchyLevelData> levels) {
        List<String> selectedOptions = new ArrayList<>();
        for (HierarchyLevelData level : levels) {
            if (level.hasSelectedOption()) {
                HierarchyOption selectedValue = level.getSelectedOption();
                String name = selectedValue.getId();
                selectedOptions.add(name);
            } else {
                break;
            }
        }

        return selectedOptions;
    }

    private void onLevelsLoaded(HierarchyData result) {
        // With no known levels, the chain starts at level 0 using the field's hint as the parent
        // selection.
        if (result.hasLevels()) {
            showLevels(result);
        } else {
            requestLevel(0, formRepository.getHint());
        }
    }

    private void showLevels(HierarchyData result) {
        hierarchyView.showHierarchy(result);
        // Runs when the field reports its selection as incomplete. It requests the level after the
        // last one shown, using that level's selected id as parent. Example: two levels shown
        // leads to index 2 being requested with level 1's selected id, so the last shown level
        // must have a selected option.
        if (!hasMoreLevels()) {
            // display values for last level
            int lastLevelIndex = result.getLevels().size() - 1;
            HierarchyLevelData parentData = result.getLevels().get(lastLevelIndex);
            String parentSelection = parentData.getSelectedOption().getId();
            requestLevel(lastLevelIndex + 1, parentSelection);
        }
    }

    /**
     * Any load failure shows the view's error state; retryPressed then reloads only the last
     * requested level.
     */
    class HierarchyLevelObserver extends DisposableSingleObserver<HierarchyData> {

        @Override
        public void onSuccess(HierarchyData result) {
            handleLevels(result);
        }

        public void handleLevels(HierarchyData result) {
            onLevelsLoaded(result);
        }

        @Override
        public void onError(Throwable e) {
            hierarchyView.showError();
        }
    }

    class SelectionObserver extends DisposableSingleObserver<List<SelectOption>> {

        @Override
        public void onSuccess(List<SelectOption> result) {
            showSelection(result);
        }

        public void showSelection(List<SelectOption> selection) {
            // Options are converted by StateMapper.mapHierarchy before being handed to the view.
            hierarchyView.setLevelsData(StateMapper.mapHierarchy(selection));
        }

        @Override
        public void onError(Throwable e) {
            hierarchyView.showError();
        }
    }

    private void cancelLoading() {
        levelLoader.clear();
    }

    /**
     * Used by detach, close and save. It disposes both loaders, unlike stopLoading, which only
     * cancels levelLoader.
     */
    private void resetLoaders() {
        levelDataSource.dispose();
        levelLoader.dispose();
    }

    /**
     * Returns the field's isSelectionComplete result unchanged.
     */
    private boolean hasMoreLevels() {
        return formRepository.isSelectionComplete();
    }
}
