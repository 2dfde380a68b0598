/*
 * Drives a full-screen picker where a chosen option may open a deeper level whose options come
 * from the listener. The dialog requests a level through onLevelSelected or onLevelReverted and
 * shows progress meanwhile. setLevelOptions fills the current level, and resetSelector puts the
 * selector into its error state. Selector callbacks decide whether to open another level, end the
 * flow or enable Save. Save copies the selector's levels into the shared data before calling
 * onSave.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.List;

public class HierarchyDialog extends Dialog implements HierarchySelector.Listener {

    private final HierarchyData data;

    private final HierarchyListener listener;
    private Button saveButton;
    /**
     * Assigned in onCreate, so the public methods that touch it need the dialog to have been
     * created first.
     */
    private HierarchySelector selector;

    private boolean saveEnabled;
    /**
     * Defaults to 0; a non-leaf option picked at a level index below this value opens the next
     * level.
     */
    private int requiredLevel;

    private boolean finishOnEmpty;
    private String finalOptionId;

    public HierarchyDialog(Context context, boolean saveEnabled, HierarchyData data, HierarchyListener listener) {
        super(context, R.style.adio_full_screen_dialog);
        this.saveEnabled = saveEnabled;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adio_hierarchy_selector_dialog);

        findViewById(R.id.btn_close).setOnClickListener(view -> this.listener.onClose(this));

        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setEnabled(this.saveEnabled);
        saveButton.setOnClickListener(view -> {
            // Copies the selector's levels into data first, so the data passed to onSave reflects
            // the current picks.
            this.data.setLevels(this.selector.getLevelsData());
            this.listener.onSave(this, data);
        });

        selector = (HierarchySelector) findViewById(R.id.hierarchy_selector);
        selector.setHierarchySelectorListener(this);

        // Existing levels are restored as they are. Otherwise the first level is added under the
        // first level name, and the listener is asked for root options with a null option id.
        if (this.data.hasLevels()) {
            selector.setHierarchyData(this.data);
        } else {
            selector.addLevel(this.data.getLevelNames().get(0));
            selector.showProgress();
            listener.onLevelSelected(this, 0, null);
        }
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public void setFinishOnEmpty(boolean finishOnEmpty) {
        this.finishOnEmpty = finishOnEmpty;
    }

    public void setFinalOptionId(String finalOptionId) {
        this.finalOptionId = finalOptionId;
    }

    @Override
    public void onOptionSelected(HierarchyOption option) {
        // Branches are checked in order, so a final option id only counts once no further level is
        // required. Example: with requiredLevel 2, a non-leaf pick at index 1 opens the level
        // named levelNames[2].
        if (selector.getCurrentLevelIndex() < requiredLevel && !option.isLeaf()) {
            selector.addLevel(getNextLevelName());
            selector.showProgress();
            listener.onLevelSelected(this, selector.getCurrentLevelIndex(), option.getId());
        } else if (!StringUtils.isBlank(finalOptionId) && option.getId().equals(finalOptionId)) {
            listener.onFinalOptionSelected(this);
        } else if (selector.getCurrentLevelIndex() == 2 && finishOnEmpty) {
            selector.addLevel(getNextLevelName());
            listener.onFinishRequested(this);
        } else {
            saveButton.setEnabled(true);
        }
    }

    private String getNextLevelName() {
        // levelNames needs an entry at the current index plus one, or get throws.
        return data.getLevelNames().get(selector.getCurrentLevelIndex() + 1);
    }

    @Override
    public void onRetry() {
        // Reloads the current level from the last selected option's id, or from null when nothing
        // is selected.
        HierarchyOption option = selector.getLastSelectedOption();
        selector.showProgress();
        listener.onLevelReverted(this, selector.getCurrentLevelIndex(), (option != null) ? option.getId() : null);
    }

    @Override
    public void onLevelCleared() {
        saveButton.setEnabled(false);
        listener.onCancel(this);
    }

    @Override
    public void onTextChanged(CharSequence filter) {
        saveButton.setEnabled(filter.length() > 0);
    }

    public void resetSelector() {
        selector.showError();
    }

    public void setLevelOptions(List<HierarchyOption> levelOptions) {
        // The current level is refreshed instead of given options only at level index 3, with an
        // empty list and finishOnEmpty set.
        if (selector.getCurrentLevelIndex() == 3 && levelOptions.isEmpty() && finishOnEmpty) {
            finishSelection();
        } else {
            selector.getCurrentLevel().setOptions(levelOptions);
        }
    }

    public void finishSelection() {
        selector.refreshCurrentLevel();
    }

    public void refreshSelector() {
        selector.clearCurrentLevel();
    }

    public interface HierarchyListener {

        void onCancel(HierarchyDialog dialog);

        void onSave(HierarchyDialog dialog, HierarchyData data);

        void onLevelSelected(HierarchyDialog dialog, int levelIndex, String optionId);

        void onClose(HierarchyDialog dialog);

        void onLevelReverted(HierarchyDialog dialog, int currentLevelIndex, String currentOptionId);

        void onFinishRequested(HierarchyDialog dialog);

        void onFinalOptionSelected(HierarchyDialog dialog);
    }
}
