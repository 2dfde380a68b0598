/*
 * Drives a single checkbox field through a reactive loop. View toggles become FlagActions, which
 * write the checkbox value and emit a fresh FieldState; RetryActions just re-emit the current
 * state. Every state is rebuilt from the interactor, so the interactor's value is the only state
 * shared between branches.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.actions.FlagAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.view.actions.ToggleAction;
import com.welvenor.android.adio.forms.view.states.FieldState;
import com.welvenor.android.adio.forms.view.states.StateMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class FormPresenter extends BasePresenter<ToggleAction, FieldState> {

    private final CheckboxField interactor;

    /**
     * Each toggle becomes exactly one FlagAction carrying its enabled flag; nothing is filtered or
     * combined.
     */
    private ObservableTransformer<ToggleAction, FormAction> inputTransformer = upstream -> upstream
            .map(action -> new FlagAction(action.getEnabled()));

    private Function<FlagAction, Observable<FieldState>> cellHandler = new Function<FlagAction, Observable<FieldState>>() {
        @Override
        public Observable<FieldState> apply(FlagAction action) throws Exception {
            // The value is written before the state is built, so the emitted state already shows
            // the new checked flag.
            interactor
                    .setValue(new CheckboxField.CheckboxValue(action.enabled));

            return Observable.just(createStateStream());
        }
    };

    /**
     * Changes nothing and re-emits the current state, e.g. for the first render or a refresh.
     */
    private Function<RetryAction, Observable<FieldState>> headerHandler = action -> Observable
            .just(createStateStream());

    /**
     * publish gives both ofType branches one shared subscription to the actions, so each action
     * reaches only the branch of its type; action types other than FlagAction and RetryAction
     * yield no state.
     */
    private Function<Observable<FormAction>, Observable<FieldState>> actionsTransformer = actions -> Observable
            .merge(actions.ofType(FlagAction.class).flatMap(cellHandler),
                    actions.ofType(RetryAction.class).flatMap(headerHandler));

    public FormPresenter(CheckboxField interactor, Scheduler uiScheduler,
                         Scheduler ioScheduler) {
        super(uiScheduler, ioScheduler);
        this.interactor = interactor;
    }

    @Override
    protected Observable<FormAction> initialActions() {
        return interactor.getChanges().flatMap(defaultSource);
    }

    @Override
    protected Observable<FormAction> mapActions(
            Observable<ToggleAction> toggleActionObservable) {
        return toggleActionObservable.compose(inputTransformer);
    }

    @Override
    protected ObservableTransformer<FormAction, FieldState> stateTransformer() {
        return actions -> actions.publish(actionsTransformer);
    }

    /**
     * Snapshots the interactor's option and current checked flag into one FieldState at call time.
     */
    private FieldState createStateStream() {
        return FieldState
                .create(StateMapper.mapField(interactor.getOption(), interactor.getValue().getChecked()));
    }

}
