/*
 * Drives a single-choice field: view events become form actions, actions become load statuses, and
 * each status becomes a ScreenState read from the SelectField store. Showing the list loads
 * choices from the ChoiceRepository for the field's description and writes them into the store;
 * picking an option stores its key; hiding clears the selection. Every change of the store, and
 * the actions StateResolver derives from the store at bind time, also yield a status, so the
 * rendered state follows the store rather than the event itself.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.model.choice.BaseChoice;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.actions.CancelAction;
import com.welvenor.android.adio.forms.actions.ExpandAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.IdAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.mapping.ResultStream;
import com.welvenor.android.adio.forms.mapping.StateResolver;
import com.welvenor.android.adio.forms.mapping.StatusHandler;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.VisibilityAction;
import com.welvenor.android.adio.forms.view.states.OptionState;
import com.welvenor.android.adio.forms.view.states.ScreenState;
import com.welvenor.android.adio.forms.view.states.StateMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ChoicePresenter extends BasePresenter<VisibilityAction, ScreenState> {

    private final SelectField store;
    private final ChoiceRepository dataSource;

    /**
     * Turns each store change into a RetryAction; defaultResult answers it with SUCCESS, so the
     * screen is rebuilt from the new store contents.
     */
    private io.reactivex.functions.Function<FormField, Observable<FormAction>> initialActions = new io.reactivex.functions.Function<FormField, Observable<FormAction>>() {
        @Override
        public Observable<FormAction> apply(FormField selectField) {
            return io.reactivex.Observable.just(new RetryAction());
        }
    };

    /**
     * PROGRESS gives an empty screen and ERROR an error screen, neither reading the store; only
     * SUCCESS builds from it. Any other status throws, which ends the state stream with an error.
     */
    private io.reactivex.functions.Function<LoadStatus, Observable<ScreenState>> resultToState = new io.reactivex.functions.Function<LoadStatus, Observable<ScreenState>>() {
        @Override
        public Observable<ScreenState> apply(LoadStatus result) {
            switch (result) {
                case PROGRESS:
                    return wrapState(ScreenState.createEmpty());
                case SUCCESS:
                    return wrapState(createStateStream());
                case ERROR:
                    return wrapState(ScreenState.createError());
                default:
                    throw new IllegalArgumentException("Unknown result: " + result);
            }
        }
    };

    /**
     * With a selection, the options are mapped with the stored key marked and the selected
     * option's label goes into the header; without one, a plain list of the options is shown.
     */
    private ScreenState createStateStream() {
        if (store.hasSelection()) {
            final List<OptionState> states = StateMapper.mapFieldsWithValue(store.getOptions(), store.getValue().selectedKey);
            return ScreenState.createWithHeader(store.getKey(), store.getName(), selectedValue(states), states);
        } else {
            final List<OptionState> states = StateMapper.mapFields(store.getOptions());
            return ScreenState.createWithItems(store.getKey(), store.getName(), states);
        }
    }

    /**
     * Returns the label of the first option flagged selected and throws when none is, so the
     * header branch relies on StateMapper flagging the stored key.
     */
    private String selectedValue(List<OptionState> states) {
        for (OptionState state : states) {
            if (state.selected) {
                return state.label;
            }
        }
        throw new IllegalArgumentException("None of the provided choices is selected");
    }

    /**
     * NamedAction carries the picked option's name into an IdAction, ShowAction becomes a
     * CancelAction that triggers a load, and HideAction an ExpandAction that clears the selection.
     * Events of any other subtype are dropped by ofType.
     */
    private ObservableTransformer<VisibilityAction, FormAction> eventToAction = new ObservableTransformer<VisibilityAction, FormAction>() {
        @Override
        public Observable<FormAction> apply(io.reactivex.Observable<VisibilityAction> events) {
            return io.reactivex.Observable.merge(
                    events.ofType(VisibilityAction.NamedAction.class).map(new io.reactivex.functions.Function<VisibilityAction.NamedAction, IdAction>() {
                        @Override
                        public IdAction apply(VisibilityAction.NamedAction action) {
                            return new IdAction(action.name);
                        }
                    }),
                    events.ofType(VisibilityAction.ShowAction.class).map(new io.reactivex.functions.Function<VisibilityAction.ShowAction, CancelAction>() {
                        @Override
                        public CancelAction apply(VisibilityAction.ShowAction action) {
                            return new CancelAction();
                        }
                    }),
                    events.ofType(VisibilityAction.HideAction.class).map(new io.reactivex.functions.Function<VisibilityAction.HideAction, ExpandAction>() {
                        @Override
                        public ExpandAction apply(VisibilityAction.HideAction action) {
                            return new ExpandAction();
                        }
                    })

            );
        }
    };

    private io.reactivex.functions.Function<CancelAction, io.reactivex.Observable<LoadStatus>> loadChoices = new io.reactivex.functions.Function<CancelAction, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(CancelAction action) {
            return fetchChoices();
        }
    };

    /**
     * Stores the chosen key as the new value; the returned SUCCESS makes resultToState rebuild the
     * screen with that selection.
     */
    private io.reactivex.functions.Function<IdAction, io.reactivex.Observable<LoadStatus>> saveSelection = new io.reactivex.functions.Function<IdAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(IdAction action) throws Exception {
            store.setValue(new SelectField.SelectValue(action.id));
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };

    /**
     * Resets the value to SelectValue.empty() before reporting SUCCESS, so the rebuilt screen is
     * based on the cleared value.
     */
    private io.reactivex.functions.Function<ExpandAction, io.reactivex.Observable<LoadStatus>> clearSelection = new io.reactivex.functions.Function<ExpandAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(ExpandAction action) throws Exception {
            store.setValue(SelectField.SelectValue.empty());
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };

    /**
     * Routes each action type to its own handler and merges their statuses into one stream.
     */
    private io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>> actionsToResults = new io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(io.reactivex.Observable<FormAction> actions) {
            return io.reactivex.Observable.merge(
                    actions.ofType(IdAction.class).flatMap(saveSelection),
                    actions.ofType(CancelAction.class).flatMap(loadChoices),
                    actions.ofType(RetryAction.class).flatMap(defaultResult),
                    actions.ofType(ExpandAction.class).flatMap(clearSelection));
        }
    };


    /**
     * Applied to each result of the choice load; its onSuccess hook stores the loaded list as the
     * field's options.
     */
    private StatusHandler<List<BaseChoice>> choicesObserver = new StatusHandler<List<BaseChoice>>() {


        @Override
        public void onSuccess(List<BaseChoice> baseChoices) {
            saveChoices(baseChoices);
        }
    };

    private io.reactivex.Observable<LoadStatus> fetchChoices() {
        // The repository is queried with the field's description, and each result passes through
        // choicesObserver, whose output statuses feed resultToState.
        return new ResultStream<>(dataSource.getChoices(this.store.getDescription()))
                .observe()
                .flatMap(choicesObserver);
    }

    /**
     * Copies choices into options in their given order. When several are marked required the last
     * one's key wins, and with none the required key stays null. Example: A (required), B, C
     * (required) gives options A, B, C and required key C.
     */
    private void saveChoices(List<BaseChoice> choices) {
        String required = null;
        final List<Option> options = new ArrayList<>();
        for (BaseChoice choice : choices) {
            if (choice.required) {
                required = choice.key;
            }
            options.add(Option.create(choice.key, choice.label));
        }
        this.store.setOptions(options, required);
    }

    public ChoicePresenter(SelectField store, ChoiceRepository dataSource, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
        this.dataSource = dataSource;
    }

    @Override
    protected io.reactivex.Observable<FormAction> initialState() {
        // Bind-time actions come from StateResolver reading this store, in place of the base
        // class's single RetryAction.
        final StateResolver resolver = new StateResolver(this.store);
        return resolver.resolve().toObservable();
    }

    @Override
    protected io.reactivex.Observable<FormAction> initialActions() {
        return this.store
                .getChanges()
                .flatMap(this.initialActions);
    }

    @Override
    protected io.reactivex.Observable<FormAction> mapActions(io.reactivex.Observable<VisibilityAction> events) {
        return events.compose(eventToAction);
    }

    @Override
    protected ObservableTransformer<FormAction, ScreenState> stateTransformer() {
        // publish shares one subscription to the action stream among the four ofType branches in
        // actionsToResults, so upstream sources are not subscribed once per branch; each status is
        // then mapped to a state.
        return actions -> actions.publish(actionsToResults).flatMap(resultToState);
    }

}
