/*
 * Builds a checkbox form field from a text row element: the row's label becomes the option title,
 * the row's single formatted filter value becomes the label, and the caller's default sets the
 * initial checked state. The value is a CheckboxValue that counts as empty when unchecked, and
 * reset always returns to unchecked rather than to the creation default.
 */
package com.welvenor.android.adio.forms.element;

import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.TextElement;
import com.welvenor.android.adio.forms.model.choice.InputOption;

public class CheckboxField extends FormField<CheckboxField.CheckboxValue> {

    private String label;
    private InputOption option;

    public static CheckboxField create(String key, TextElement row, boolean defaultValue) {
        String selectedLabel = FormElementMapper.singleValue(row.getFormattedFilterValues());
        CheckboxField item = new CheckboxField(key, row.getConstraints(), row.getLabel(), selectedLabel);
        CheckboxValue value = new CheckboxValue(defaultValue);
        item.setValue(value);

        return item;
    }

    private CheckboxField(String key, ConstraintMap constraints, String title, String selection) {
        super(key, constraints);
        // The field key doubles as the option's id, paired with the row label as its title.
        this.option = new InputOption(key, title);
        this.label = selection;
    }

    public InputOption getOption() {
        return option;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String getTypeName() {
        return "Checkbox";
    }

    @Override
    public void reset() {
        setValue(new CheckboxValue(false));
    }

    public static class CheckboxValue extends FormField.FieldValue {

        private final boolean checked;

        public CheckboxValue(boolean selected) {
            this.checked = selected;
        }

        public boolean getChecked() {
            return checked;
        }

        @Override
        public boolean isEmpty() {
            // An unchecked box is empty, so a field created with defaultValue false starts out
            // empty.
            return !checked;
        }
    }
}
