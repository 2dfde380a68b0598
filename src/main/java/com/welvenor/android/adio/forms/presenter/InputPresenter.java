/*
 * Presents a text field: a TitleAction from the view stores its text in the TextField, and every
 * status is rendered as a ValidatedTextState holding the field's title and current text. Actions
 * come from the initial RetryAction, from each change of the store and from view events, and every
 * handler answers with SUCCESS.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.TextField;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.LabelAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.TitledAction;
import com.welvenor.android.adio.forms.view.states.ValidatedTextState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class InputPresenter extends BasePresenter<TitledAction, ValidatedTextState> {


    private final TextField store;

    /**
     * Only SUCCESS is handled; any other status throws and ends the state stream with an error.
     * The handlers in this class emit nothing but SUCCESS.
     */
    private io.reactivex.functions.Function<LoadStatus, io.reactivex.Observable<ValidatedTextState>> resultToState = new io.reactivex.functions.Function<LoadStatus, Observable<ValidatedTextState>>() {
        @Override
        public Observable<ValidatedTextState> apply(LoadStatus result) {
            switch (result) {
                case SUCCESS:
                    return wrapTextState(createStateStream());
                default:
                    throw new IllegalArgumentException("Unknown result: " + result);
            }
        }
    };

    /**
     * Reads the store on every call, so the state reflects the latest stored text whichever action
     * led here.
     */
    private ValidatedTextState createStateStream() {
        return ValidatedTextState.create(this.store.getTitle(), this.store.getValue().text);
    }

    /**
     * Only TitleAction events pass; their title becomes the label of a LabelAction, which
     * saveInput stores.
     */
    private ObservableTransformer<TitledAction, FormAction> eventToAction = new ObservableTransformer<TitledAction, FormAction>() {
        @Override
        public Observable<FormAction> apply(final io.reactivex.Observable<TitledAction> events) {
            return events.ofType(TitledAction.TitleAction.class).map(new io.reactivex.functions.Function<TitledAction.TitleAction, LabelAction>() {
                @Override
                public LabelAction apply(TitledAction.TitleAction action) {
                    return new LabelAction(action.title);
                }
            });
        }
    };


    /**
     * saveInput and acknowledge are declared below but read when apply runs, after construction,
     * so the order of the fields does not matter. publish in stateTransformer shares one upstream
     * subscription between both branches.
     */
    private io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>> actionsToResults = new io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(io.reactivex.Observable<FormAction> actions) {
            return io.reactivex.Observable.merge(
                    actions.ofType(LabelAction.class).flatMap(saveInput),
                    actions.ofType(RetryAction.class).flatMap(acknowledge));
        }
    };

    private io.reactivex.functions.Function<LabelAction, io.reactivex.Observable<LoadStatus>> saveInput = new io.reactivex.functions.Function<LabelAction, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(LabelAction action) {
            // The text is wrapped in a new TextValue that replaces the stored one before SUCCESS
            // is reported.
            final TextField.TextValue value = new TextField.TextValue(action.label);
            InputPresenter.this.store.setValue(value);
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };

    /**
     * Same as the base defaultResult: a RetryAction needs no work, only a re-render.
     */
    private io.reactivex.functions.Function<RetryAction, io.reactivex.Observable<LoadStatus>> acknowledge = new io.reactivex.functions.Function<RetryAction, io.reactivex.Observable<LoadStatus>>() {
        @Override
        public io.reactivex.Observable<LoadStatus> apply(RetryAction action) {
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };

    /**
     * Same as the base wrapState: the state becomes a one-item stream for flatMap.
     */
    private io.reactivex.Observable<ValidatedTextState> wrapTextState(ValidatedTextState state) {
        return io.reactivex.Observable.just(state);
    }

    public InputPresenter(TextField store, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
    }

    /**
     * Keeps the base behaviour: one RetryAction, so the field is rendered once right after
     * binding.
     */
    @Override
    protected io.reactivex.Observable<FormAction> initialState() {
        return io.reactivex.Observable.just(new RetryAction());
    }

    @Override
    protected io.reactivex.Observable<FormAction> initialActions() {
        return this.store.getChanges().flatMap(this.defaultSource);
    }

    @Override
    protected io.reactivex.Observable<FormAction> mapActions(io.reactivex.Observable<TitledAction> events) {
        return events.compose(this.eventToAction);
    }

    @Override
    protected ObservableTransformer<FormAction, ValidatedTextState> stateTransformer() {
        return actions -> actions.publish(actionsToResults).flatMap(resultToState);
    }

}
