/*
 * Edits a range field's min and max through a reactive loop. Secondary view actions become
 * TitleActions that replace the min, primary ones become MessageActions that replace the max, and
 * RetryActions change nothing. Every handler reports LoadStatus.SUCCESS, and resultHandler turns
 * that into a DetailState read fresh from the interactor, so the state always reflects the latest
 * write.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.RangeField;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.MessageAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.actions.TitleAction;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.LabelAction;
import com.welvenor.android.adio.forms.view.states.DetailState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class SaveFormPresenter extends BasePresenter<LabelAction, DetailState> {

    private final RangeField interactor;

    /**
     * SecondaryAction values feed the min side and PrimaryAction values the max side; other
     * LabelAction types are dropped.
     */
    private ObservableTransformer<LabelAction, FormAction> inputTransformer = upstream -> Observable
            .merge(upstream.ofType(LabelAction.SecondaryAction.class)
                            .map(action -> new TitleAction(action.value)),
                    upstream.ofType(LabelAction.PrimaryAction.class).map(action -> new MessageAction(action.value)));

    private Function<TitleAction, Observable<LoadStatus>> cellUpdateHandler =
            new Function<TitleAction, Observable<LoadStatus>>() {
                @Override
                public Observable<LoadStatus> apply(TitleAction action) throws Exception {
                    // Read-modify-write: only min is replaced by the action's title and max is
                    // kept, so a range (lo, hi) and title t become (t, hi).
                    RangeField.RangeValue value = interactor.getValue();
                    RangeField.RangeValue updatedValue =
                            new RangeField.RangeValue(action.title, value.max);
                    interactor.setValue(updatedValue);
                    return Observable.just(LoadStatus.SUCCESS);
                }
            };

    private Function<MessageAction, Observable<LoadStatus>> rowUpdateHandler =
            new Function<MessageAction, Observable<LoadStatus>>() {
                @Override
                public Observable<LoadStatus> apply(MessageAction action) throws Exception {
                    // Counterpart of the min update: only max is replaced by the action's message,
                    // so (lo, hi) and message m become (lo, m).
                    RangeField.RangeValue value = interactor.getValue();
                    RangeField.RangeValue updatedValue =
                            new RangeField.RangeValue(value.min, action.message);
                    interactor.setValue(updatedValue);
                    return Observable.just(LoadStatus.SUCCESS);
                }
            };

    /**
     * Retry writes nothing and just reports success, which leads to the current state being
     * re-emitted.
     */
    private Function<RetryAction, Observable<LoadStatus>> successHandler =
            action -> Observable.just(LoadStatus.SUCCESS);

    /**
     * Each branch emits LoadStatus.SUCCESS after any update; action types not listed here are
     * dropped by ofType.
     */
    private Function<Observable<FormAction>, Observable<LoadStatus>> actionsTransformer =
            actions -> Observable.merge(actions.ofType(TitleAction.class).flatMap(cellUpdateHandler),
                    actions.ofType(MessageAction.class).flatMap(rowUpdateHandler),
                    actions.ofType(RetryAction.class).flatMap(successHandler));

    /**
     * SUCCESS is the only status handled; any other value throws, and inside flatMap RxJava turns
     * that into an error on the state stream.
     */
    private Function<LoadStatus, Observable<DetailState>> resultHandler =
            loadResult -> {
                switch (loadResult) {
                    case SUCCESS:
                        return wrapResult(createStateStream());
                    default:
                        throw new IllegalArgumentException("Unknown result: " + loadResult);
                }
            };

    public SaveFormPresenter(RangeField interactor, Scheduler uiScheduler, Scheduler ioScheduler) {
        super(uiScheduler, ioScheduler);
        this.interactor = interactor;
    }

    @Override
    protected Observable<FormAction> initialState() {
        // A RetryAction goes through the retry branch to SUCCESS, so it produces a full state
        // without changing the value.
        return Observable.just(new RetryAction());
    }

    @Override
    protected Observable<FormAction> initialActions() {
        return interactor.getChanges().flatMap(defaultSource);
    }

    @Override
    protected Observable<FormAction> mapActions(Observable<LabelAction> actions) {
        return actions.compose(inputTransformer);
    }

    @Override
    protected ObservableTransformer<FormAction, DetailState> stateTransformer() {
        // States are built only after a status arrives, which is after the handler's write, so
        // resultHandler never reads a stale range.
        return upstream -> upstream
                .publish(actionsTransformer)
                .flatMap(resultHandler);
    }

    private Observable<DetailState> wrapResult(DetailState result) {
        return Observable.just(result);
    }

    /**
     * Combines the field's min label, max label and unit with the current min and max into one
     * DetailState.
     */
    private DetailState createStateStream() {
        return DetailState.create(
                interactor.getMinLabel(),
                interactor.getMaxLabel(),
                interactor.getUnit(),
                interactor.getValue().min,
                interactor.getValue().max);
    }

}
