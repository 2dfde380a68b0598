/*
 * Connects the hierarchy selector widget to the field. On attach it shows the empty state and
 * loads the current levels through the page loader, mapped by ChildHierarchyMapper. It also
 * reloads them every time the field's value changes. Removing levels after a changed one runs the
 * truncate loader and reloads on completion, and load or removal errors show the widget's error
 * state. The selection dialog receives its own HierarchyLevelPresenter built from the same field
 * and repository.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.loading.FormPageLoader;
import com.welvenor.android.adio.forms.loading.TruncateLoader;
import com.welvenor.android.adio.forms.mapping.ChildHierarchyMapper;
import com.welvenor.android.adio.forms.view.widgets.BasePresenterWidget;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectionViewState;
import com.welvenor.android.adio.forms.view.widgets.hierarchy.HierarchySelectorView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Scheduler;

/**
 * Stateful presenter. Loads and displays initial hierarchy levels
 * on request, clears levels on request.
 * Handles bridging between hierarchy ui and data source.
 */
public class HierarchyViewPresenter implements Presenter {

    private final HierarchySelectorField formRepository;
    private final ToggleChoiceRepository toggleRepository;

    private final FormPageLoader levelDataSource;
    // cancelable loader, uses manually managed callback
    private final TruncateLoader levelLoader;

    /**
     * Set in attach and dereferenced by bindLevelPresenter and every observer, so those require a
     * prior attach.
     */
    private HierarchySelectorView hierarchyWidget;

    /**
     * Kept only to build the HierarchyLevelPresenter in bindLevelPresenter.
     */
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    // manage view repository updates
    private CompositeDisposable disposables = new CompositeDisposable();

    public HierarchyViewPresenter(HierarchySelectorField formRepository,
                                  ToggleChoiceRepository choiceRepository,
                                  FormPageLoader levelDataSource,
                                  TruncateLoader levelLoader,
                                  Scheduler subscribeScheduler,
                                  Scheduler observeScheduler) {
        this.formRepository = formRepository;
        this.levelDataSource = levelDataSource;
        this.levelLoader = levelLoader;
        this.toggleRepository = choiceRepository;

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void attach(BasePresenterWidget widget) {
        // Throws ClassCastException for any widget other than a HierarchySelectorView.
        attach((HierarchySelectorView) widget);
    }

    public void attach(HierarchySelectorView viewImpl) {
        this.hierarchyWidget = viewImpl;
        hierarchyWidget.showEmpty();
        // The initial load runs before the value subscription is added, so later field changes
        // each trigger a further reload.
        loadLevel();
        observeFormChanges();

    }

    @Override
    public void detach() {
        levelDataSource.dispose();
        levelLoader.dispose();
        // Once disposed, a CompositeDisposable disposes anything added later, so a value
        // subscription made by a later attach on this instance ends immediately.
        disposables.dispose();
    }

    /**
     * A new level presenter is created on each call and handed to the dialog, sharing the field
     * and schedulers with this presenter.
     */
    public void bindLevelPresenter() {
        HierarchyLevelPresenter selectionPresenter = new HierarchyLevelPresenter(
                formRepository,
                toggleRepository,
                subscribeScheduler, observeScheduler);
        hierarchyWidget.showHierarchySelectorDialog(selectionPresenter);
    }

    public void removeLevelsAfter(String changedLevelName) {
        DisposableCompletableObserver callback = new LevelRemoveObserver();
        // On completion LevelRemoveObserver reloads the levels; on failure it logs and shows the
        // error.
        levelLoader.execute(callback, changedLevelName);
    }

    public void reload() {
        loadLevel();
    }

    private void loadLevel() {
        ChildHierarchyMapper mapper = new ChildHierarchyMapper(formRepository);

        // Each call subscribes a new LevelLoadObserver; these observers are not added to
        // disposables.
        levelDataSource.observe()
                .map(mapper)
                .subscribe(new LevelLoadObserver());
    }

    private void observeFormChanges() {
        // Every emitted value triggers a full reload; this subscription is what detach releases
        // through disposables.
        disposables.add(formRepository.getValueChanges().subscribe(value -> loadLevel()));
    }


    class LevelLoadObserver extends DisposableSingleObserver<HierarchySelectionViewState> {

        @Override
        public void onSuccess(HierarchySelectionViewState result) {
            setSelection(result);
        }

        public void setSelection(HierarchySelectionViewState viewState) {
            hierarchyWidget.setHierarchySelection(viewState);
        }

        @Override
        public void onError(Throwable e) {
            hierarchyWidget.showError();
        }
    }

    class LevelRemoveObserver extends DisposableCompletableObserver {

        @Override
        public void onComplete() {
            loadLevel();
        }

        @Override
        public void onError(Throwable e) {
            timber.log.Timber.e("Error removing hierarchy level: %s", e.toString());
            hierarchyWidget.showError();
        }

    }
}
