/*
 * One step of a multi-level picker. It is a view that shows a title label over one of three
 * things, switched by a BetterViewAnimator: a list of options, a progress bar, or an error with a
 * retry button. A level with no options shows a free-text field instead. The chosen option, the
 * typed text and the optional additional text are written into the HierarchyLevelData returned by
 * getData, and user events are passed on through the Listener. A caller runs setup first so the
 * label and hints carry the title, then setOptions or enableInput/setInputEnabled, and must set
 * the listener before events are to be reported.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.transition.TransitionManager;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.IconEditText;
import com.welvenor.android.adio.utils.ui.UiUtils;
import com.welvenor.android.adio.utils.ui.ViewAnimations;

import java.util.List;

import rx.functions.Action1;

/**
 * Basic hierarchy level with title label at the top and options display.
 * After option is selected:
 * - we collapse choices and display selected one together with label
 * - collapse is reverted by clicking on the clear icon inside the label
 */
public class HierarchyLevel extends FrameLayout implements HierarchyLevelAdapter.OptionSelectedListener {
    @BindView(R.id.view_animator)
    BetterViewAnimator viewAnimator;
    @BindView(R.id.ll_label_container)
    LinearLayout llLabelContainer;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.label_line)
    View labelLine;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_input)
    IconEditText etInput;
    @BindView(R.id.et_additional_input)
    IconEditText etAdditionalInput;
    @BindView(R.id.rv_choices)
    RecyclerView recyclerView;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    private HierarchyLevelAdapter adapter;
    private HierarchyLevelData data;
    private Listener listener;
    private String title;
    /**
     * Retry in the error layout only tells the listener; reloading the options is left to it.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onRetry(HierarchyLevel.this);
            }
        }
    };
    /**
     * Used as the clear-icon handler of the main input in setInputEnabled. It hides the additional
     * field and reports the level as cleared, which lets HierarchySelector reset this level and
     * drop the ones after it.
     */
    protected IconEditText.DrawableClickListener additionalInputClearListener = new IconEditText.DrawableClickListener() {
        @Override
        public void onRightDrawableClick() {
            etAdditionalInput.setVisibility(GONE);

            if (listener != null) {
                listener.onInputCleared(HierarchyLevel.this);
            }
        }
    };
    /**
     * Attached to the label's clear icon only while an option is selected (see updateLabel). It
     * hides the keyboard, hides the additional field and reports the level as cleared.
     */
    private OnClickListener clearIconListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            UiUtils.hideKeyboard(getContext(), getWindowToken());
            etAdditionalInput.setVisibility(GONE);

            if (listener != null) {
                listener.onInputCleared(HierarchyLevel.this);
            }
        }
    };
    /**
     * Clearing the additional field only empties its text; the resulting text change then removes
     * the icon in notifyTextChanged.
     */
    private IconEditText.DrawableClickListener clearAdditionalTextListener = new IconEditText.DrawableClickListener() {
        @Override
        public void onRightDrawableClick() {
            etAdditionalInput.setText("");
        }
    };

    public HierarchyLevel(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates the layout into this view before ButterKnife.bind, since binding looks up the ids
     * among the children just added. The adapter reports taps back to onOptionSelected.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_hierarchy_level, this, true);
        ButterKnife.bind(this);
        btnRetry.setOnClickListener(retryClickListener);

        adapter = new HierarchyLevelAdapter(context);
        adapter.setSelectionListener(this);

        data = new HierarchyLevelData();
    }

    /**
     * Shared by setup, setSelectedOption and resetLevel. With showClear true, the label and
     * divider switch to the selected colours and the clear icon appears. With false, the
     * unselected colours return and both the icon and its click listener are removed.
     * beginDelayedTransition animates these changes inside the label container.
     */
    private void updateLabel(String label, boolean showClear) {
        TransitionManager.beginDelayedTransition(llLabelContainer);
        tvLabel.setText(label);

        final int dividerColor =
                showClear ? R.color.adio_hierarchy_level_divider_selected :
                        R.color.adio_hierarchy_level_divider_unselected;
        final int labelColor =
                showClear ? R.color.adio_hierarchy_level_label_selected :
                        R.color.adio_hierarchy_level_label_unselected;
        tvLabel.setTextColor(ContextCompat.getColor(getContext(), labelColor));

        labelLine.setBackgroundColor(ContextCompat.getColor(getContext(), dividerColor));

        ivClear.setVisibility(showClear ? VISIBLE : GONE);
        ivClear.setOnClickListener(showClear ? clearIconListener : null);
    }

    /**
     * The title is kept in a field so resetLevel can restore the label after a selection has
     * replaced it.
     */
    public void setup(String title) {
        this.title = title;
        updateLabel(title, false);

        // if input is visible it will be displayed by default hint text
        etInput.setHint(title);

        etAdditionalInput.setHint(title);
    }

    /**
     * Keeps the list in both the data and the adapter, reattaches the adapter and a vertical
     * layout manager on each call, and switches the animator from progress or error to the list.
     */
    public void setOptions(List<HierarchyOption> options) {
        data.setOptions(options);

        adapter.setOptions(options);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        viewAnimator.setDisplayedChildId(R.id.rv_choices);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showProgress() {
        viewAnimator.setDisplayedChildId(R.id.progress_bar);
    }

    public void showError() {
        viewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    /**
     * Does not touch the list; the label text becomes the option's label with the selected
     * styling.
     */
    public void setSelectedOption(HierarchyOption option) {
        data.setSelectedOption(option);
        updateLabel(option.getLabel(), true);
    }

    public void enableAdditionalInput() {
        setAdditionalInputEnabled("");
    }

    /**
     * The text is set before subscribing, and skip(1) drops the current value that
     * RxTextView.textChanges emits on subscription. So the preset text is neither stored in data
     * nor reported; only later edits are.
     */
    public void setAdditionalInputEnabled(String text) {
        etAdditionalInput.setVisibility(VISIBLE);
        etAdditionalInput.setText(text);
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(etAdditionalInput).skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        data.setAdditionalInput(charSequence.toString());
                        notifyTextChanged(charSequence, etAdditionalInput, clearAdditionalTextListener);
                    }
                });
    }

    public void enableInput() {
        setInputEnabled("");
    }

    /**
     * Text mode hides the label entirely, so the title is visible only as the input hint from
     * setup. Otherwise it works like setAdditionalInputEnabled, storing edits as data.inputText.
     */
    public void setInputEnabled(String text) {
        llLabelContainer.setVisibility(GONE);

        etInput.setVisibility(VISIBLE);
        etInput.setText(text);

        com.jakewharton.rxbinding.widget.RxTextView.textChanges(etInput).skip(1)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence inputText) {
                        data.setInputText(inputText.toString());

                        notifyTextChanged(inputText, etInput, additionalInputClearListener);
                    }
                });
    }

    /**
     * A level without options is a text level, so only its text and clear icon are wiped. An
     * option level gets its title label back and runs hideChoices. clearSelection runs last, so
     * any empty text the text watcher wrote to data is replaced with null.
     */
    public void resetLevel() {
        if (data.isOptionsEmpty()) {
            etInput.setText("");
            etInput.clearRightDrawable();
        } else {
            updateLabel(title, false);
            hideChoices();
        }

        data.clearSelection();
    }

    /**
     * showChoices runs ViewAnimations.collapse on the animator and hideChoices runs expand.
     * onOptionSelected and HierarchySelector call the former after a choice, and resetLevel calls
     * the latter.
     */
    public void showChoices() {
        ViewAnimations.collapse(viewAnimator);
    }

    public void hideChoices() {
        ViewAnimations.expand(viewAnimator);
    }

    /**
     * Returns the live data object this view keeps writing to, not a snapshot.
     */
    public HierarchyLevelData getData() {
        return data;
    }

    /**
     * Called by the adapter once a tap passes its throttle. The selection is stored before the
     * listener hears of it, so getData already holds it.
     */
    @Override
    public void onOptionSelected(HierarchyOption option) {
        // we show label and collapse recycler view
        showChoices();
        setSelectedOption(option);
        if (listener != null) {
            listener.onOptionSelected(this, option);
        }

    }

    /**
     * Shows the clear icon on the first non-empty text and removes it when the text is emptied;
     * the hasRightDrawable checks keep the icon from being set again on every keystroke. Typing
     * "a" into an empty field adds the icon with clearListener, and deleting back to "" removes
     * it. The listener hears every change either way.
     */
    private void notifyTextChanged(CharSequence inputText, IconEditText currentEtInput, IconEditText.DrawableClickListener clearListener) {
        if (inputText.length() > 0 && !currentEtInput.hasRightDrawable()) {
            currentEtInput.setRightDrawable(DrawableTinter.getTintedDrawable(getContext(),
                    R.drawable.adio_icn_clear_text,
                    R.color.adio_clear_icn_tint));
            currentEtInput.setRightDrawableClickListener(clearListener);
        } else if (inputText.length() == 0 && currentEtInput.hasRightDrawable()) {
            currentEtInput.clearRightDrawable();
        }

        if (listener != null) {
            listener.onTextChanged(inputText);
        }
    }

    /**
     * Implemented by HierarchySelector; each callback except onTextChanged carries the level it
     * came from.
     */
    public interface Listener {
        void onOptionSelected(HierarchyLevel hierarchyLevel, HierarchyOption option);

        void onInputCleared(HierarchyLevel hierarchyLevel);

        void onRetry(HierarchyLevel hierarchyLevel);

        void onTextChanged(CharSequence text);
    }

}
