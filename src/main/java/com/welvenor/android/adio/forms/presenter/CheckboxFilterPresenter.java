/*
 * Drives a multiple-checkbox filter through reactive streams. View actions become choice or cancel
 * actions, and each is routed by type to a handler that either toggles one key in the field's
 * selected set or reloads the options from the choice repository. Every handler yields a
 * LoadStatus, which actionProcessor turns into exactly one ExpandableListState. The field is the
 * shared state: handlers write its value and options, and buildFilterState reads them back to
 * render the list.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.MultipleCheckboxField;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.InputOption;
import com.welvenor.android.adio.forms.model.choice.ValuedChoice;
import com.welvenor.android.adio.forms.actions.CancelAction;
import com.welvenor.android.adio.forms.actions.ChoiceAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.mapping.ResultStream;
import com.welvenor.android.adio.forms.mapping.StateResolver;
import com.welvenor.android.adio.forms.mapping.StatusHandler;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.ValueAction;
import com.welvenor.android.adio.forms.view.states.ExpandableListState;
import com.welvenor.android.adio.forms.view.states.ExtendedOptionState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckboxFilterPresenter extends BasePresenter<ValueAction, ExpandableListState> {

    /**
     * Holds the title, options and selected keys; handlers write to it before buildFilterState
     * reads it, so the rendered list always reflects the latest write.
     */
    private final MultipleCheckboxField filterRepository;
    private final ChoiceRepository filterDataSource;

    public CheckboxFilterPresenter(MultipleCheckboxField filterRepository,
                                   ChoiceRepository filterDataSource,
                                   Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);

        this.filterRepository = filterRepository;
        this.filterDataSource = filterDataSource;
    }

    @Override
    protected Observable<FormAction> initialState() {
        // Seeds the state stream with whatever StateResolver derives from the field, converted to
        // an Observable.
        return new StateResolver(filterRepository).resolve().toObservable();
    }

    @Override
    protected Observable<FormAction> initialActions() {
        // Each change emitted by the field is flat-mapped through the inherited defaultSource into
        // form actions.
        return filterRepository.getChanges().flatMap(defaultSource);
    }

    @Override
    protected Observable<FormAction> mapActions(Observable<ValueAction> transformedActions) {
        return transformedActions.compose(resultToViewState);
    }

    // input: view actions
    // output: data change actions
    private ObservableTransformer<ValueAction, FormAction> resultToViewState =
            actions -> Observable.merge(
                    actions.ofType(ValueAction.FlaggedValueAction.class)
                            .map(action -> new ChoiceAction(action.text, action.flagged)),
                    actions.ofType(ValueAction.NoValueAction.class)
                            .map(action -> new CancelAction()));

    /**
     * publish shares one subscription of the action stream among the three ofType branches in
     * actionDispatcher, so each action reaches only the handler for its type; every LoadStatus a
     * handler emits is then flat-mapped into a view state.
     */
    @Override
    protected ObservableTransformer<FormAction, ExpandableListState> stateTransformer() {
        // input: actions which modify state data
        // output: state changes
        return actions -> actions.publish(actionDispatcher)
                .flatMap(actionProcessor);
    }

    /**
     * PROGRESS renders a collapsed list and ERROR a loading list, both carrying only the field
     * title; SUCCESS renders the full item list. Any other status throws IllegalArgumentException,
     * which flatMap turns into an error that ends the stream.
     */
    private Function<LoadStatus, Observable<ExpandableListState>> actionProcessor = result -> {
        Observable<ExpandableListState> processedResult;
        switch (result) {
            case PROGRESS:
                processedResult = toViewStateObservable(ExpandableListState.createCollapsed(CheckboxFilterPresenter.this.filterRepository.getTitle()));
                break;
            case SUCCESS:
                processedResult = toViewStateObservable(buildFilterState());
                break;
            case ERROR:
                processedResult = toViewStateObservable(ExpandableListState.createLoading(CheckboxFilterPresenter.this.filterRepository.getTitle()));
                break;
            default:
                throw new IllegalArgumentException("Unknown result: " + result);
        }

        return processedResult;
    };

    private Observable<ExpandableListState> toViewStateObservable(ExpandableListState processedResult) {
        return Observable.just(processedResult);
    }

    /**
     * A RetryAction goes through the inherited defaultResult rather than a handler defined here.
     */
    private Function<Observable<FormAction>, Observable<LoadStatus>> actionDispatcher = actions ->
            Observable.merge(
                    actions.ofType(ChoiceAction.class).flatMap(this.toggleHandler),
                    actions.ofType(CancelAction.class).flatMap(this.reloadHandler),
                    actions.ofType(RetryAction.class).flatMap(defaultResult)
            );

    /**
     * Works on a copy of selectedKeys and stores a new value, so the previous value's set is not
     * mutated. Example: selected {a, b}; ("c", true) gives {a, b, c}, then ("a", false) gives {b,
     * c}. Adding a present key or removing an absent one leaves the set unchanged. SUCCESS is
     * always emitted so the list is rebuilt.
     */
    private Function<ChoiceAction, Observable<LoadStatus>> toggleHandler = action -> {
        String selectedItem = action.text;
        boolean isChecked = action.selected;

        Set<String> selectedChoices = new HashSet<>(CheckboxFilterPresenter.this.filterRepository.getValue().selectedKeys);

        if (isChecked) {
            selectedChoices.add(selectedItem);
        } else {
            selectedChoices.remove(selectedItem);
        }

        CheckboxFilterPresenter.this.filterRepository.setValue(new MultipleCheckboxField.MultipleCheckboxValue(selectedChoices));

        return Observable.just(LoadStatus.SUCCESS);
    };

    /**
     * Cancelling does not clear the selection directly: it reloads the choices, and
     * saveSelectedFilters then resets the selection to the required keys.
     */
    private Function<CancelAction, Observable<LoadStatus>> reloadHandler =
            cancelAction -> createStateStream();

    // UI state
    private ExpandableListState buildFilterState() {
        // One item per option, in the field's option order, checked when its key is among the
        // selected keys. Example: options [x, y] with selected {y, z} gives x unchecked and y
        // checked. The z key produces no item.
        List<ExtendedOptionState> items = new ArrayList<>();
        for (InputOption option : filterRepository.getOptions()) {
            boolean isChecked = filterRepository.getValue().selectedKeys.contains(option.key);
            items.add(new ExtendedOptionState(option.key, option.label, isChecked));
        }

        return ExpandableListState.createWithItems(filterRepository.getTitle(), items);
    }

    // UI data
    private Observable<LoadStatus> createStateStream() {
        // Requests the valued choices for the field's description; itemsObserver's onSuccess
        // stores the loaded list, and the statuses come from flat-mapping the loader's output
        // through it.
        ResultStream<ValuedChoice> loader = new ResultStream<>(filterDataSource.getValuedChoices(filterRepository.getDescription()));
        return loader.observe().flatMap(itemsObserver);
    }

    private StatusHandler<List<ValuedChoice>> itemsObserver = new StatusHandler<List<ValuedChoice>>() {
        @Override
        public void onSuccess(List<ValuedChoice> result) {
            saveSelectedFilters(result);
        }
    };

    /**
     * Rebuilds the options in the loaded order and selects exactly the required choices. Example:
     * [(a, required), (b, not required)] gives options a, b and selection {a}. An empty list
     * leaves no options and an empty selection. Options are stored before the value.
     */
    private void saveSelectedFilters(List<ValuedChoice> result) {
        Set<String> selectedKeys = new HashSet<>();
        List<InputOption> options = new ArrayList<>();

        for (ValuedChoice choice : result) {
            if (choice.required) {
                selectedKeys.add(choice.key);
            }

            options.add(new InputOption(choice.key, choice.label));
        }

        filterRepository.setOptions(options);
        filterRepository.setValue(new MultipleCheckboxField.MultipleCheckboxValue(selectedKeys));
    }

}
