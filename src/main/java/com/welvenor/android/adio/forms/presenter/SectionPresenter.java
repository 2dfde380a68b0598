/*
 * Drives a multiple radio group field whose option groups are split into a first page and an
 * overflow. View actions map to internal actions: edits set a pending-changes flag, resets clear
 * it, a text action selects an option by id and an idle action clears the selection. Every
 * handler, including retry, then emits a SectionState built from the interactor plus the flag.
 * hasChanges is the only state held here; the selection lives in the interactor.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.element.MultipleRadioGroupField;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.model.choice.OptionGroup;
import com.welvenor.android.adio.forms.actions.ClearAction;
import com.welvenor.android.adio.forms.actions.DismissAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.IdAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.forms.actions.SubmitAction;
import com.welvenor.android.adio.forms.view.actions.EditAction;
import com.welvenor.android.adio.forms.view.actions.IdleAction;
import com.welvenor.android.adio.forms.view.actions.ResetAction;
import com.welvenor.android.adio.forms.view.actions.SectionAction;
import com.welvenor.android.adio.forms.view.actions.TextAction;
import com.welvenor.android.adio.forms.view.states.ChipState;
import com.welvenor.android.adio.forms.view.states.ChoiceGroupState;
import com.welvenor.android.adio.forms.view.states.SectionState;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SectionPresenter
        extends BasePresenter<SectionAction, SectionState> {

    private final MultipleRadioGroupField interactor;
    /**
     * Set true by SubmitAction and false by ClearAction; selecting or clearing an option leaves it
     * unchanged, and every emitted state carries it.
     */
    private boolean hasChanges = false;

    private Function<IdAction, Observable<SectionState>> pageHandler = new Function<IdAction, Observable<SectionState>>() {
        @Override
        public Observable<SectionState> apply(IdAction action) throws Exception {
            // Replaces the whole value with one built from the chosen id, so any previous
            // selection is dropped.
            interactor.setValue(new MultipleRadioGroupField.MultipleRadioGroupValue(action.id));

            return Observable.just(createStateStream());
        }
    };

    private Function<SubmitAction, Observable<SectionState>> cellEditHandler = action -> {
        hasChanges = true;
        return Observable.just(createStateStream());
    };

    private Function<ClearAction, Observable<SectionState>> clearChangesHandler = action -> {
        hasChanges = false;
        return Observable.just(createStateStream());
    };

    /**
     * Clears the selection to MultipleRadioGroupValue.empty() before the state is rebuilt;
     * hasChanges keeps whatever value it had.
     */
    private Function<DismissAction, Observable<SectionState>> saveHandler = action -> {
        updateValue(MultipleRadioGroupField.MultipleRadioGroupValue.empty());
        return Observable.just(createStateStream());
    };

    private Function<RetryAction, Observable<SectionState>> refreshHandler = action ->
            Observable.just(createStateStream());

    /**
     * Each list entry handles one action type on the shared, published stream; merge combines
     * their states, and action types not listed produce nothing.
     */
    private Function<Observable<FormAction>, Observable<SectionState>> actionsTransformer = actions -> {
        List<Observable<SectionState>> handlers = new ArrayList<>();

        handlers.add(actions.ofType(RetryAction.class).flatMap(refreshHandler));
        handlers.add(actions.ofType(IdAction.class).flatMap(pageHandler));
        handlers.add(actions.ofType(SubmitAction.class).flatMap(cellEditHandler));
        handlers.add(actions.ofType(ClearAction.class).flatMap(clearChangesHandler));
        handlers.add(actions.ofType(DismissAction.class).flatMap(saveHandler));

        return Observable.merge(handlers);
    };

    /**
     * Each view action maps to one internal action: EditAction to SubmitAction, ResetAction to
     * ClearAction, TextAction to IdAction with its text, IdleAction to DismissAction; other
     * SectionAction types are dropped.
     */
    private ObservableTransformer<SectionAction, FormAction> inputTransformer = upstream -> Observable
            .merge(upstream.ofType(EditAction.class)
                            .map(action -> new SubmitAction()),
                    upstream.ofType(ResetAction.class)
                            .map(action -> new ClearAction()),
                    upstream.ofType(TextAction.class)
                            .map(action -> new IdAction(action.text)),
                    upstream.ofType(IdleAction.class)
                            .map(action -> new DismissAction()));

    public SectionPresenter(MultipleRadioGroupField interactor, Scheduler uiScheduler,
                            Scheduler ioScheduler) {
        super(uiScheduler, ioScheduler);
        this.interactor = interactor;
    }

    @Override
    protected Observable<FormAction> initialActions() {
        return interactor.getChanges().flatMap(defaultSource);
    }

    @Override
    protected Observable<FormAction> mapActions(Observable<SectionAction> actions) {
        return actions.compose(inputTransformer);
    }

    @Override
    protected ObservableTransformer<FormAction, SectionState> stateTransformer() {
        return actions -> actions.publish(actionsTransformer);
    }

    private void updateValue(MultipleRadioGroupField.MultipleRadioGroupValue value) {
        interactor.setValue(value);
    }

    private SectionState createStateStream() {
        // Both group lists read the interactor's value separately, and hasChanges is read at the
        // moment the state is built.
        return SectionState.create(interactor.getKey(), createFirstPageItems(), createOverflowItems(), hasChanges);
    }

    // The first eight groups are shown directly, the rest go to the overflow.
    private List<ChoiceGroupState> createFirstPageItems() {
        List<OptionGroup> items = interactor.getGroups();
        // With 11 groups this takes indexes 0 to 7; with 5 it takes all 5. subList is a view
        // backed by the interactor's list.
        List<OptionGroup> mapItems = items.size() > 8 ? items.subList(0, 8) : items;
        return mapColumns(mapItems, interactor.getValue().selectedKey);
    }

    private List<ChoiceGroupState> createOverflowItems() {
        List<OptionGroup> items = interactor.getGroups();
        // With 11 groups the overflow is indexes 8 to 10; with 8 or fewer it is empty, so the two
        // lists together hold every group once.
        List<OptionGroup> mapItems = items.size() > 8 ? items.subList(8, items.size()) : Collections.emptyList();
        return mapColumns(mapItems, interactor.getValue().selectedKey);
    }

    private List<ChoiceGroupState> mapColumns(List<OptionGroup> columns, String selectedKey) {
        List<ChoiceGroupState> mappedItems = new ArrayList<>();
        for (OptionGroup column : columns) {
            List<ChipState> cells = new ArrayList<>();
            ChipState selectedCell = null;
            // If several options share the selected key, the last one wins because each match
            // overwrites selectedCell; with no match it stays null.
            for (Option cell : column.options) {
                ChipState mappedCell = new ChipState(cell.key, cell.label, cell.hint);
                // A null selectedKey never equals an option key here, so it leaves the group with
                // no selected chip.
                selectedCell = cell.key.equals(selectedKey) ? mappedCell : selectedCell;

                cells.add(mappedCell);
            }

            mappedItems.add(ChoiceGroupState.create(column.title, cells, selectedCell));
        }

        return mappedItems;
    }

}
