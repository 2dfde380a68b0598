/*
 * Shared wiring for the form presenters: view events become view states that are fed back to the
 * same view. bindView merges three action sources, passes them through the subclass's state
 * transformer, drops repeated states and hands each one to the view's consumer. Subclasses fill in
 * initialActions, mapActions and stateTransformer, and may override initialState. The single
 * subscription lives in disposable until detach or the next bind.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.states.ViewState;
import com.welvenor.android.adio.forms.view.widgets.BasePresenterWidget;
import com.welvenor.android.adio.forms.view.widgets.MviView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<VE extends com.welvenor.android.adio.forms.view.actions.FormAction, VS extends ViewState> implements Presenter {

    /**
     * Maps any field change to one RetryAction, so a subclass that flatMaps its store's changes
     * through this re-renders on each change.
     */
    protected static final io.reactivex.functions.Function<FormField, io.reactivex.Observable<FormAction>> defaultSource = new io.reactivex.functions.Function<FormField, Observable<FormAction>>() {
        @Override
        public Observable<FormAction> apply(FormField field) {
            return io.reactivex.Observable.just(new RetryAction());
        }
    };

    /**
     * Answers a RetryAction with one SUCCESS status, which the subclasses render as a state read
     * from the current store.
     */
    protected static final io.reactivex.functions.Function<RetryAction, io.reactivex.Observable<LoadStatus>> defaultResult = new io.reactivex.functions.Function<RetryAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(RetryAction action) {
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private Disposable disposable;

    public BasePresenter(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void attach(BasePresenterWidget widget) {
        // The raw cast means the widget must also be an MviView, or a ClassCastException is
        // thrown; its generic types go unchecked.
        this.bindView((MviView) widget);
    }

    public void bindView(MviView<VE, VS> view) {
        // Disposing a live subscription first keeps a repeated bind from leaving two pipelines
        // feeding states.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        // distinctUntilChanged drops a state equal to the one just before it, and the final
        // observeOn delivers states on the observe scheduler.
        this.disposable = view.getViewEventsStream()
                .observeOn(this.subscribeScheduler)
                .compose(this.createStateStream())
                .compose(this.stateTransformer())
                .distinctUntilChanged()
                .observeOn(this.observeScheduler)
                .subscribeOn(this.subscribeScheduler)
                .subscribe(view.getViewStateConsumer());
    }

    @Override
    public void detach() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    protected io.reactivex.Observable<VS> wrapState(VS state) {
        return io.reactivex.Observable.just(state);
    }

    private ObservableTransformer<VE, FormAction> createStateStream() {
        return new ObservableTransformer<VE, FormAction>() {
            @Override
            public io.reactivex.Observable<FormAction> apply(io.reactivex.Observable<VE> events) {
                // merge interleaves actions from all three sources as they arrive; view events are
                // not held back until the initial action is handled.
                return io.reactivex.Observable.merge(
                        BasePresenter.this.initialState(),
                        BasePresenter.this.initialActions(),
                        BasePresenter.this.mapActions(events));
            }
        };
    }

    /**
     * Default start signal: one RetryAction, so a first state is rendered right after binding.
     */
    protected io.reactivex.Observable<FormAction> initialState() {
        return io.reactivex.Observable.just(new RetryAction());
    }

    protected abstract io.reactivex.Observable<FormAction> initialActions();

    protected abstract io.reactivex.Observable<FormAction> mapActions(io.reactivex.Observable<VE> events);

    protected abstract ObservableTransformer<FormAction, VS> stateTransformer();

}
