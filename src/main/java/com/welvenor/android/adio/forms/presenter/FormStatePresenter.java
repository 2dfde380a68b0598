/*
 * Keeps a price-range graph field and its view in step. Secondary and primary label actions from
 * the view become title and message actions, which replace the range's min or max on the field.
 * Every handled action yields SUCCESS, and each SUCCESS renders a fresh GraphState from the
 * field's labels, unit, current range and histogram selection. A RetryAction is emitted first, so
 * a state is rendered before any user input arrives.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.browse.adresults.aggregation.HistogramResult;
import com.welvenor.android.adio.forms.element.GraphPriceRangeField;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.MessageAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.actions.TitleAction;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.LabelAction;
import com.welvenor.android.adio.forms.view.states.GraphState;
import com.welvenor.android.adio.utils.ui.PriceGraph;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter to handle updates on histogram price graph data.
 */
public class FormStatePresenter extends BasePresenter<LabelAction, GraphState> {

    /**
     * Single source of truth for labels, unit, range value and histogram; the handlers write to it
     * and createStateStream reads from it.
     */
    private final GraphPriceRangeField field;

    public FormStatePresenter(GraphPriceRangeField field, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.field = field;
    }

    @Override
    protected Observable<FormAction> initialState() {
        // The RetryAction reaches clearHandler, which emits SUCCESS, so the first GraphState is
        // rendered from the field as it stands.
        return Observable.just(new RetryAction());
    }

    @Override
    protected Observable<FormAction> initialActions() {
        // Each field change is flat-mapped through the inherited defaultSource into form actions.
        return field.getChanges().flatMap(defaultSource);
    }

    @Override
    protected Observable<FormAction> mapActions(Observable<LabelAction> transformedActions) {
        return transformedActions.compose(viewActionTransformer);
    }

    // input: view actions
    // output: data change actions
    private ObservableTransformer<LabelAction, FormAction> viewActionTransformer = actions -> Observable.merge(
            actions.ofType(LabelAction.SecondaryAction.class).map(action -> new TitleAction(action.value)),
            actions.ofType(LabelAction.PrimaryAction.class).map(action -> new MessageAction(action.value)));


    /**
     * publish shares one subscription among the type branches of actionProcessor; each resulting
     * LoadStatus is then mapped by resultToViewState into one GraphState.
     */
    @Override
    protected ObservableTransformer<FormAction, GraphState> stateTransformer() {
        // input: actions which modify state data
        // output: state changes
        return actions -> actions.publish(actionProcessor)
                .flatMap(resultToViewState);
    }

    /**
     * Only SUCCESS is handled; any other status throws IllegalArgumentException, which flatMap
     * turns into an error that ends the stream.
     */
    private Function<LoadStatus, Observable<GraphState>> resultToViewState = result -> {
        switch (result) {
            case SUCCESS:
                return toViewStateObservable(createStateStream());
            default:
                throw new IllegalArgumentException("Unknown result: " + result);
        }
    };

    private Observable<GraphState> toViewStateObservable(GraphState processedResult) {
        return Observable.just(processedResult);
    }

    /**
     * Create new immutable copy of current render state.
     *
     * @return new immutable instance with up to date state
     */
    private GraphState createStateStream() {
        // Reads the field afresh on each call, so the state reflects any value a handler has just
        // set.
        return GraphState.create(
                field.getMinLabel(),
                field.getUnit(),
                field.getMaxLabel(),
                field.getValue().min,
                field.getValue().max,
                toGraphData(field.getSelection()));
    }

    /**
     * Title actions change the minimum, message actions change the maximum, and retry only
     * triggers a re-render.
     */
    private Function<Observable<FormAction>, Observable<LoadStatus>> actionProcessor = actions ->
            Observable.merge(
                    actions.ofType(TitleAction.class).flatMap(this.fieldChangeHandler),
                    actions.ofType(MessageAction.class).flatMap(this.rangeChangeHandler),
                    actions.ofType(RetryAction.class).flatMap(this.clearHandler)
            );

    /**
     * Replaces only the minimum and keeps the old maximum: (min=a, max=b) with title t becomes
     * (min=t, max=b). The new value is not compared against the maximum.
     */
    private Function<TitleAction, Observable<LoadStatus>> fieldChangeHandler = action -> {
        GraphPriceRangeField.GraphPriceRangeValue oldValue = FormStatePresenter.this.field.getValue();
        GraphPriceRangeField.GraphPriceRangeValue newValue = new GraphPriceRangeField.GraphPriceRangeValue(action.title, oldValue.max);
        FormStatePresenter.this.field.setValue(newValue);
        return Observable.just(LoadStatus.SUCCESS);
    };

    /**
     * Mirror of fieldChangeHandler: (min=a, max=b) with message m becomes (min=a, max=m).
     */
    private Function<MessageAction, Observable<LoadStatus>> rangeChangeHandler = action -> {
        GraphPriceRangeField.GraphPriceRangeValue oldValue = FormStatePresenter.this.field.getValue();
        GraphPriceRangeField.GraphPriceRangeValue newValue = new GraphPriceRangeField.GraphPriceRangeValue(oldValue.min, action.message);
        FormStatePresenter.this.field.setValue(newValue);
        return Observable.just(LoadStatus.SUCCESS);
    };

    /**
     * Leaves the field untouched and emits SUCCESS, so the current state is rendered again.
     */
    private Function<RetryAction, Observable<LoadStatus>> clearHandler =
            result -> Observable.just(LoadStatus.SUCCESS);

    // convert internal chart data to UI model
    static PriceGraph.GraphPoint toGraphData(HistogramResult data) {
        // A null histogram is treated as having no buckets, so an empty graph is built instead of
        // failing.
        List<HistogramResult.HistogramResultBucket> rawBuckets;
        if (data == null) {
            rawBuckets = Collections.emptyList();
        } else {
            rawBuckets = data.getBuckets();
        }

        // Converts buckets one to one in their original order, copying from, to and count; for
        // example, a bucket from 0 to 100 with count 5 becomes GraphBucket(0, 100, 5).
        List<PriceGraph.GraphBucket> convertedBuckets = new ArrayList<>(rawBuckets.size());
        for (HistogramResult.HistogramResultBucket bucket : rawBuckets) {
            PriceGraph.GraphBucket convertedBucket = new PriceGraph.GraphBucket(
                    bucket.getFrom(),
                    bucket.getTo(),
                    bucket.getCount());
            convertedBuckets.add(convertedBucket);
        }

        return new PriceGraph.GraphPoint(convertedBuckets);
    }

}
