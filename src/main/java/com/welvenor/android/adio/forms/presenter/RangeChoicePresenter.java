/*
 * Presents a range choice over a loaded list: the view picks a lower and upper option, asks for
 * the list, or resets the range, and each resulting status is rendered as a ListingScreenState.
 * Choices are loaded from the ChoiceRepository by the field's description and written into the
 * SelectRangeField as options; the chosen range is stored as option keys and shown as list
 * positions. StateResolver's actions at bind time and every change of the store also trigger a
 * re-render.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.model.choice.BaseChoice;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.SelectRangeField;
import com.welvenor.android.adio.forms.actions.CancelAction;
import com.welvenor.android.adio.forms.actions.ExpandAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.KeyValueAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.mapping.ResultStream;
import com.welvenor.android.adio.forms.mapping.StateResolver;
import com.welvenor.android.adio.forms.mapping.StatusHandler;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.ChoiceAction;
import com.welvenor.android.adio.forms.view.states.ListingScreenState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class RangeChoicePresenter extends BasePresenter<ChoiceAction, ListingScreenState> {

    private final SelectRangeField store;
    private final ChoiceRepository dataSource;
    /**
     * PairChoice carries both keys into a KeyValueAction, NoneChoice becomes a CancelAction that
     * loads the list, and DefaultChoice an ExpandAction that clears the range; the leading empty
     * stream contributes nothing.
     */
    private ObservableTransformer<ChoiceAction, FormAction> eventToAction = new ObservableTransformer<ChoiceAction, FormAction>() {
        @Override
        public Observable<FormAction> apply(io.reactivex.Observable<ChoiceAction> events) {
            return io.reactivex.Observable.merge(
                    io.reactivex.Observable.<FormAction>empty(),
                    events.ofType(ChoiceAction.PairChoice.class).map(new io.reactivex.functions.Function<ChoiceAction.PairChoice, KeyValueAction>() {
                        @Override
                        public KeyValueAction apply(ChoiceAction.PairChoice action) {
                            return new KeyValueAction(action.first, action.second);
                        }
                    }),
                    events.ofType(ChoiceAction.NoneChoice.class).map(new io.reactivex.functions.Function<ChoiceAction.NoneChoice, FormAction>() {
                        @Override
                        public FormAction apply(ChoiceAction.NoneChoice action) {
                            return new CancelAction();
                        }
                    }),
                    events.ofType(ChoiceAction.DefaultChoice.class).map(new io.reactivex.functions.Function<ChoiceAction.DefaultChoice, FormAction>() {
                        @Override
                        public FormAction apply(ChoiceAction.DefaultChoice action) {
                            return new ExpandAction();
                        }
                    }));
        }
    };
    /**
     * createStateStream runs the repository load and returns its statuses; the action itself
     * carries no data.
     */
    private io.reactivex.functions.Function<CancelAction, io.reactivex.Observable<LoadStatus>> loadChoices = new io.reactivex.functions.Function<CancelAction, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(CancelAction action) {
            return createStateStream();
        }
    };
    /**
     * The pair's key becomes the lower bound and its value the upper bound of the stored range.
     */
    private io.reactivex.functions.Function<KeyValueAction, io.reactivex.Observable<LoadStatus>> saveRange = new io.reactivex.functions.Function<KeyValueAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(KeyValueAction action) throws Exception {
            store.setValue(new SelectRangeField.SelectRangeValue(action.key, action.value));
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };
    /**
     * Resets the stored range to SelectRangeValue.empty() before reporting SUCCESS.
     */
    private io.reactivex.functions.Function<ExpandAction, io.reactivex.Observable<LoadStatus>> clearRange = new io.reactivex.functions.Function<ExpandAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(ExpandAction action) throws Exception {
            store.setValue(SelectRangeField.SelectRangeValue.empty());
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };
    /**
     * The four branches split one published action stream by type and merge their statuses; each
     * handler field is read when apply runs, not when this field is initialised.
     */
    private io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>> actionsToResults =
            new io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>>() {
                @Override
                public io.reactivex.Observable<LoadStatus> apply(io.reactivex.Observable<FormAction> actions) {
                    return io.reactivex.Observable.merge(
                            actions.ofType(KeyValueAction.class).flatMap(saveRange),
                            actions.ofType(ExpandAction.class).flatMap(clearRange),
                            actions.ofType(CancelAction.class).flatMap(loadChoices),
                            actions.ofType(RetryAction.class).flatMap(defaultResult));
                }
            };
    /**
     * Applied to each result of the choice load; onSuccess replaces the store's options with the
     * loaded list.
     */
    private StatusHandler<List<BaseChoice>> choicesObserver = new StatusHandler<List<BaseChoice>>() {
        @Override
        public void onSuccess(List<BaseChoice> baseChoices) {
            saveChoices(baseChoices);
        }

    };
    /**
     * PROGRESS and ERROR give empty and error screens without reading the store, and SUCCESS
     * builds from it; any other status throws and ends the state stream.
     */
    private io.reactivex.functions.Function<LoadStatus, io.reactivex.Observable<ListingScreenState>> resultToState = new io.reactivex.functions.Function<LoadStatus, Observable<ListingScreenState>>() {
        @Override
        public Observable<ListingScreenState> apply(LoadStatus result) {
            switch (result) {
                case PROGRESS:
                    return wrapState(ListingScreenState.createEmpty());
                case ERROR:
                    return wrapState(ListingScreenState.createError());
                case SUCCESS:
                    return wrapState(buildState());
                default:
                    throw new IllegalArgumentException("Unknown result: " + result);
            }
        }
    };

    public RangeChoicePresenter(SelectRangeField store, ChoiceRepository dataSource, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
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
        // Each store change is turned into a RetryAction by defaultSource, leading to a SUCCESS
        // and a rebuilt listing.
        return store
                .getChanges()
                .flatMap(defaultSource);
    }

    @Override
    protected io.reactivex.Observable<FormAction> mapActions(io.reactivex.Observable<ChoiceAction> events) {
        return events.compose(eventToAction);
    }

    @Override
    protected ObservableTransformer<FormAction, ListingScreenState> stateTransformer() {
        return actions -> actions.publish(actionsToResults).flatMap(resultToState);
    }

    private io.reactivex.Observable<LoadStatus> createStateStream() {
        // Each result of the repository call passes through choicesObserver, whose output statuses
        // feed resultToState.
        return new ResultStream<>(dataSource.getChoices(this.store.getDescription()))
                .observe()
                .flatMap(choicesObserver);
    }

    /**
     * Options keep the order of the loaded choices, so the positions computed in buildState refer
     * to that order; no required key is passed here.
     */
    private void saveChoices(List<BaseChoice> choices) {
        final List<Option> options = new ArrayList<>();
        for (BaseChoice choice : choices) {
            options.add(Option.create(choice.key, choice.label));
        }
        this.store.setOptions(options);
    }

    // Selected keys are turned into option indices; a key that is not among the options gives null.
    private ListingScreenState buildState() {
        final Integer min;
        if (store.getValue().min != null) {
            Integer temp = null;
            // First match wins: with option keys a, b, c and stored min b, the search stops at
            // index 1.
            for (int i = 0; i < store.getOptions().size(); i++) {
                if (store.getOptions().get(i).key.equals(store.getValue().min)) {
                    temp = i;
                    break;
                }
            }
            min = temp;
        } else {
            min = null;
        }
        final Integer max;
        if (store.getValue().max != null) {
            Integer temp = null;
            // Same search for the upper key: a stored max of c gives index 2, and a max set
            // without a min still gets its index.
            for (int i = 0; i < store.getOptions().size(); i++) {
                if (store.getOptions().get(i).key.equals(store.getValue().max)) {
                    temp = i;
                    break;
                }
            }
            max = temp;
        } else {
            max = null;
        }

        // The options and the two indices go to the state together, so the view can resolve each
        // index against the same list.
        return ListingScreenState.create(store.getKey(), store.getName(), store.getMinLabel(), store.getMaxLabel(), store.getOptions(), min, max);
    }
}
