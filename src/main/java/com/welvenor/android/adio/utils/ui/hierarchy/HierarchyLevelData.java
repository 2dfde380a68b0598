/*
 * Plain state holder for one level: its options, the chosen option, free text and additional text.
 * HierarchyLevel writes it, and HierarchySelector and HierarchySelection read it to rebuild or
 * summarise levels.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import com.welvenor.android.adio.utils.StringUtils;

import java.util.List;

public class HierarchyLevelData {
    private List<HierarchyOption> options;
    private HierarchyOption selectedOption;
    private String inputText;
    private String additionalInput;

    public HierarchyOption getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(HierarchyOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public List<HierarchyOption> getOptions() {
        return options;
    }

    public void setOptions(List<HierarchyOption> options) {
        this.options = options;
    }

    /**
     * hasOptions and isOptionsEmpty are exact opposites; a null list counts as empty.
     */
    public boolean hasOptions() {
        return options != null && !options.isEmpty();
    }

    public boolean hasSelectedOption() {
        return selectedOption != null;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /**
     * A selected option wins over typed text; with neither, null is returned.
     */
    public String getDisplayText() {
        return selectedOption == null ? inputText : selectedOption.getLabel();
    }

    public boolean isOptionsEmpty() {
        return options == null || options.isEmpty();
    }

    /**
     * Leaves the options and the additional input in place, so a reset level keeps its list.
     */
    public void clearSelection() {
        selectedOption = null;
        inputText = null;
    }

    /**
     * The additional input is not included.
     */
    @Override
    public String toString() {
        return "Options: " + options
                + "\n" + "Selected option: " + selectedOption
                + "\n" + "Inputted text: " + inputText;
    }

    public void setAdditionalInput(String additionalInput) {
        this.additionalInput = additionalInput;
    }

    /**
     * Text that StringUtils.isBlank reports as blank counts as absent.
     */
    public boolean hasAdditionalInput() {
        return !StringUtils.isBlank(additionalInput);
    }

    public String getAdditionalInput() {
        return additionalInput;
    }
}
