/*
 * Presents a year range picker backed by a YearRangeField: a YearRangeEvent from the view stores
 * its min and max, and each resulting status is rendered as a RangeSelectState. The state lists
 * every year between the field's bounds, highest first, and gives the stored min and max as
 * positions in that list. Store changes and the base class's initial RetryAction also lead to a
 * re-render.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.YearRangeField;
import com.welvenor.android.adio.forms.actions.ExpandAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.RangeAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.status.LoadStatus;
import com.welvenor.android.adio.forms.view.actions.YearRangeEvent;
import com.welvenor.android.adio.forms.view.states.RangeSelectState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class NumberRangePresenter extends BasePresenter<com.welvenor.android.adio.forms.view.actions.FormAction, RangeSelectState> {

    private final YearRangeField store;
    /**
     * Only YearRangeEvent passes, copied into a RangeAction; the merged empty stream adds nothing
     * and completes at once.
     */
    private ObservableTransformer<com.welvenor.android.adio.forms.view.actions.FormAction, FormAction> eventToAction = new ObservableTransformer<com.welvenor.android.adio.forms.view.actions.FormAction, FormAction>() {
        @Override
        public Observable<FormAction> apply(io.reactivex.Observable<com.welvenor.android.adio.forms.view.actions.FormAction> events) {
            return io.reactivex.Observable.merge(
                    events.ofType(YearRangeEvent.class).map(new io.reactivex.functions.Function<YearRangeEvent, RangeAction>() {
                        @Override
                        public RangeAction apply(YearRangeEvent action) {
                            return new RangeAction(action.min, action.max);
                        }
                    }),
                    io.reactivex.Observable.<FormAction>empty());
        }
    };
    /**
     * Writes the new range to the store; the SUCCESS then rebuilds the state so the picker shows
     * the stored positions.
     */
    private io.reactivex.functions.Function<RangeAction, Observable<LoadStatus>> saveRange = new io.reactivex.functions.Function<RangeAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(RangeAction action) {
            saveRange(action.min, action.max);
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };
    /**
     * Resets the value to YearRangeValue.empty() before reporting SUCCESS.
     */
    private io.reactivex.functions.Function<ExpandAction, io.reactivex.Observable<LoadStatus>> clearRange = new io.reactivex.functions.Function<ExpandAction, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(ExpandAction action) throws Exception {
            store.setValue(YearRangeField.YearRangeValue.empty());
            return io.reactivex.Observable.just(LoadStatus.SUCCESS);
        }
    };
    private io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, io.reactivex.Observable<LoadStatus>> actionsToResults = new io.reactivex.functions.Function<io.reactivex.Observable<FormAction>, Observable<LoadStatus>>() {
        @Override
        public Observable<LoadStatus> apply(final io.reactivex.Observable<FormAction> actions) {
            return io.reactivex.Observable.merge(
                    actions.ofType(RangeAction.class).flatMap(saveRange),
                    actions.ofType(ExpandAction.class).flatMap(clearRange),
                    actions.ofType(RetryAction.class).flatMap(defaultResult));
        }
    };
    /**
     * The status is ignored: every result, whatever its value, renders from the current store.
     */
    private io.reactivex.functions.Function<LoadStatus, Observable<RangeSelectState>> resultToState = new io.reactivex.functions.Function<LoadStatus, Observable<RangeSelectState>>() {
        @Override
        public Observable<RangeSelectState> apply(LoadStatus result) {
            return wrapState(createStateStream());
        }
    };

    public NumberRangePresenter(YearRangeField store, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
    }

    @Override
    protected io.reactivex.Observable<FormAction> initialActions() {
        return this.store.getChanges().flatMap(this.defaultSource);
    }

    @Override
    protected io.reactivex.Observable<FormAction> mapActions(io.reactivex.Observable<com.welvenor.android.adio.forms.view.actions.FormAction> events) {
        return events.compose(this.eventToAction);
    }

    @Override
    protected ObservableTransformer<FormAction, RangeSelectState> stateTransformer() {
        return actions -> actions.publish(actionsToResults).flatMap(resultToState);
    }

    /**
     * Both bounds go into one new YearRangeValue that replaces the stored value as a whole.
     */
    private void saveRange(Integer min, Integer max) {
        final YearRangeField.YearRangeValue value = new YearRangeField.YearRangeValue(min, max);
        this.store.setValue(value);
    }

    // Years are listed from the highest down, so a stored year maps to the index (max - year).
    private RangeSelectState createStateStream() {
        final List<Option> options = new ArrayList<>();
        // A missing bound gives no options.
        final boolean bounded = this.store.getMaxYear() != null && this.store.getMinYear() != null;
        // Choosing 0 and 1 makes min exceed max, which is how the loop below ends up with zero
        // iterations.
        final int max = bounded ? this.store.getMaxYear() : 0;
        final int min = bounded ? this.store.getMinYear() : 1;
        // Example: bounds 7 to 10 give options 10, 9, 8, 7, each using the year text as both key
        // and label.
        for (int i = max; i >= min; i--) {
            final String value = String.valueOf(i);
            options.add(Option.create(value, value));
        }
        final Integer rangeLabelMin;
        // A stored min of 8 with max 10 gives position 10 - 8 = 2, the index of "8" in the list
        // above; a null min stays null.
        if (this.store.getValue().min != null) {
            rangeLabelMin = (max - this.store.getValue().min);
        } else {
            rangeLabelMin = null;
        }
        final Integer rangeLabelMax;
        // Same mapping for the upper year: a stored 10 gives position 0, the top of the list.
        if (this.store.getValue().max != null) {
            rangeLabelMax = (max - this.store.getValue().max);
        } else {
            rangeLabelMax = null;
        }
        // Argument order: minimum label, both placeholders, maximum label, options, then the two
        // positions.
        return RangeSelectState.create(this.store.getMinLabel(), store.getMinPlaceholder(), store.getMaxPlaceholder(), this.store.getMaxLabel(), options, rangeLabelMin, rangeLabelMax);
    }
}
