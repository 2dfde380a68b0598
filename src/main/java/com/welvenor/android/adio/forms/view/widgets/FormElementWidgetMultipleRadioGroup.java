/*
 * Renders a SectionState as a titled section. Primary radio groups are always shown; secondary
 * groups sit in a container that animates open and closed. A choice in any group dispatches a
 * TextAction with the selected string, and the expand/collapse and reset buttons dispatch the
 * actions described on emitExpandEvent. Expansion follows state only: a button press requests a
 * change, and the container moves when a later state arrives with a different expanded flag.
 * Rebuilding either group container emits on the layout-change stream.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.EditAction;
import com.welvenor.android.adio.forms.view.actions.EmptyAction;
import com.welvenor.android.adio.forms.view.actions.FormAction;
import com.welvenor.android.adio.forms.view.actions.IdleAction;
import com.welvenor.android.adio.forms.view.actions.ResetAction;
import com.welvenor.android.adio.forms.view.actions.TextAction;
import com.welvenor.android.adio.forms.view.states.ChoiceGroupState;
import com.welvenor.android.adio.forms.view.states.SectionState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.RadioGroupWidget;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.ViewAnimations;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Form element showing primary radio groups and an expandable container of additional ones.
 */

public class FormElementWidgetMultipleRadioGroup extends BaseMviWidget<FormAction, SectionState> {

    @BindString(R.string.adio_form_element_multiple_radio_group_expand_btn)
    String expandBtnText;
    @BindString(R.string.adio_form_element_multiple_radio_group_collapse_btn)
    String collapseBtnText;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_expand_collapse)
    Button btnExpandCollapse;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_radio_groups_container)
    LinearLayout llRadioGroupsContainer;
    @BindView(R.id.ll_additional_radio_groups_container)
    LinearLayout llAdditionalRadioGroupsContainer;

    /**
     * Emits one EmptyAction for each setViewState call that rebuilt at least one container.
     * Updating existing groups in place emits nothing.
     */
    private Subject<EmptyAction> layoutChangeSubject = PublishSubject.create();

    /**
     * The last expanded flag applied to the additional container. Because it starts at false, a
     * first state with expanded true runs the expand animation, while a first state with false
     * animates nothing.
     */
    private boolean expanded = false;

    public FormElementWidgetMultipleRadioGroup(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.adio_form_element_multiple_radio_group,
                this, true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_expand_collapse)
    public void onExpandCollapsePressed() {
        // This reads the last rendered flag, not a locally toggled one, so pressing twice before a
        // new state arrives sends the same action twice.
        if (expanded) {
            emitCollapseEvent();
        } else {
            emitExpandEvent();
        }
    }

    @OnClick(R.id.btn_reset)
    public void onResetPressed() {
        emitResetEvent();
    }

    /**
     * One listener instance, shared by every RadioGroupWidget this view creates.
     */
    private RadioGroupWidget.SelectionChangeListener selectionChangeListener = this::onRadioGroupSelected;

    @Override
    public Observable<EmptyAction> getLayoutChangeObservable() {
        return layoutChangeSubject;
    }

    @Override
    void setViewState(final SectionState viewState) {
        // Groups are populated before the expand/collapse step, so the additional container
        // already holds its groups when it animates.
        setupLabel(viewState.title);
        setupRadioGroups(viewState);
        setupResetButton(viewState);
        setupExpandCollapse(viewState);
    }

    private void setupResetButton(final SectionState viewState) {
        // Only primary groups are checked. A selection that exists only among the secondary groups
        // leaves the reset button disabled.
        boolean anySelected = false;
        for (ChoiceGroupState choiceGroupState : viewState.primaryItems) {
            if (choiceGroupState.selectedOption != null) {
                anySelected = true;
                break;
            }
        }
        btnReset.setEnabled(anySelected);
    }

    private void setupLabel(final String title) {
        if (hasLabel(title)) {
            showLabel(title);
        } else {
            hideLabel();
        }
    }

    private boolean hasLabel(final String title) {
        // Titles that StringUtils.isBlank reports as blank hide the label instead of showing empty
        // text.
        return !StringUtils.isBlank(title);
    }

    private void showLabel(final String title) {
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText(title);
    }

    private void hideLabel() {
        tvLabel.setVisibility(View.GONE);
    }

    private void setupRadioGroups(final SectionState viewState) {
        boolean layoutChanged;
        // both containers are always populated
        layoutChanged = populateRadioGroups(llRadioGroupsContainer, viewState.primaryItems);
        // The non-short-circuit | makes sure the additional container is populated even when the
        // primary one was already rebuilt; || would skip that call. If both containers are
        // rebuilt, only one event is emitted.
        layoutChanged = layoutChanged |
                populateRadioGroups(llAdditionalRadioGroupsContainer, viewState.secondaryItems);

        if (layoutChanged) {
            layoutChangeSubject.onNext(new EmptyAction());
        }
    }

    private void setupExpandCollapse(final SectionState viewState) {
        setupExpandCollapseView(viewState);
        setupExpandCollapseButton(viewState);
    }

    private void setupExpandCollapseView(final SectionState viewState) {
        // The animation runs only when the flag changes, so repeated states with the same value do
        // not restart it.
        if (viewState.expanded != expanded) {
            expanded = viewState.expanded;

            if (expanded) {
                ViewAnimations.expand(llAdditionalRadioGroupsContainer);
            } else {
                ViewAnimations.collapse(llAdditionalRadioGroupsContainer);
            }
        }
    }

    private void setupExpandCollapseButton(final SectionState viewState) {
        // The button text follows the incoming state's flag. With no secondary groups, the button
        // is hidden whatever the expansion.
        if (hasAdditionalGroups(viewState)) {
            setupExpandCollapseText(viewState.expanded);
        } else {
            hideExpandCollapseButton();
        }
    }

    private boolean hasAdditionalGroups(final SectionState viewState) {
        return !viewState.secondaryItems.isEmpty();
    }

    private void setupExpandCollapseText(final boolean expanded) {
        btnExpandCollapse.setVisibility(View.VISIBLE);

        if (expanded) {
            btnExpandCollapse.setText(collapseBtnText);
        } else {
            btnExpandCollapse.setText(expandBtnText);
        }
    }

    private void hideExpandCollapseButton() {
        btnExpandCollapse.setVisibility(View.GONE);
    }

    private boolean populateRadioGroups(final LinearLayout container,
                                        final List<ChoiceGroupState> viewStates) {
        boolean layoutChanged = false;
        // Equal counts keep the existing children and rebind them; any difference discards all
        // children and recreates them. For example, 3 children and 3 states update in place and
        // return false, while 3 children and 4 states rebuild and return true.
        if (hasMatchingChildCount(container, viewStates)) {
            // no need to re-create whole layout, just new state on existing views
            updateRadioGroups(container, viewStates);

        } else {
            // rebuild whole layout & update its views
            rebuildRadioGroups(container, viewStates);
            layoutChanged = true;
        }
        return layoutChanged;
    }

    private boolean hasMatchingChildCount(final LinearLayout container,
                                          final List<ChoiceGroupState> viewStates) {
        return container.getChildCount() == viewStates.size();
    }

    private void rebuildRadioGroups(final LinearLayout container,
                                    final List<ChoiceGroupState> viewStates) {
        container.removeAllViews();

        for (final ChoiceGroupState viewState : viewStates) {
            container.addView(createRadioGroupWidget(viewState));
        }
    }

    private void updateRadioGroups(final LinearLayout container,
                                   final List<ChoiceGroupState> viewStates) {
        for (final ChoiceGroupState viewState : viewStates) {
            // Each child is cast to RadioGroupWidget, as created by rebuildRadioGroups. The
            // child's position comes from indexOf, which finds the state with equals.
            final RadioGroupWidget radioGroupWidget =
                    (RadioGroupWidget) container.getChildAt(viewStates.indexOf(viewState));
            radioGroupWidget.bind(viewState);
        }
    }

    private View createRadioGroupWidget(final ChoiceGroupState viewState) {
        // New widgets are bound and given the shared listener. Widgets kept by updateRadioGroups
        // are only rebound, and they keep the listener set when they were created.
        final RadioGroupWidget radioGroupWidget = new RadioGroupWidget(getContext());
        radioGroupWidget.bind(viewState);
        radioGroupWidget.setSelectionChangeListener(selectionChangeListener);
        return radioGroupWidget;
    }

    private void onRadioGroupSelected(final String selected) {
        // The selected string from the group is passed on unchanged.
        dispatchViewEvent(new TextAction(selected));
    }

    /**
     * Expand is reported as EditAction and collapse as ResetAction. The reset button uses
     * IdleAction.
     */
    private void emitExpandEvent() {
        dispatchViewEvent(new EditAction());
    }

    private void emitCollapseEvent() {
        dispatchViewEvent(new ResetAction());
    }

    private void emitResetEvent() {
        dispatchViewEvent(new IdleAction());
    }

}
