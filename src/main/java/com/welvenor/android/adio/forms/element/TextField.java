/*
 * A free-text field built from a form row: the row's label becomes the title, normalised to empty,
 * and its single formatted filter value becomes the hint. The value is a TextValue that starts as
 * the empty string.
 */
package com.welvenor.android.adio.forms.element;

import static com.welvenor.android.adio.utils.StringUtils.nullToEmpty;

import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class TextField extends FormField<TextField.TextValue> {

    private String title;
    private String hint;

    public static TextField create(String key, BaseFormRow row) {
        String selectedLabel = FormElementMapper.singleValue(row.getFormattedFilterValues());

        TextField item = new TextField(key, row.getConstraints(), row.getLabel(), selectedLabel);
        TextValue value = new TextValue("");
        item.setValue(value);

        return item;
    }

    private TextField(String key, ConstraintMap constraints, String title, String hint) {
        super(key, constraints);
        this.title = nullToEmpty(title);
        this.hint = hint;
    }

    public String getTitle() {
        return this.title;
    }

    public String getHint() {
        return this.hint;
    }

    @Override
    public String getTypeName() {
        return "Text";
    }

    @Override
    public void reset() {
        setValue(TextValue.empty());
    }

    public static class TextValue extends FormField.FieldValue {

        public final String text;

        public TextValue(String text) {
            this.text = text;
        }

        public static TextValue empty() {
            return new TextValue("");
        }

        @Override
        public boolean isEmpty() {
            // Only the exact empty string is empty; whitespace such as " " counts as text, and a
            // null text is not empty either, because the comparison starts from the literal.
            return "".equals(text);
        }
    }
}
