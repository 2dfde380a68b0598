/*
 * Choice with a key, a label and a required flag, compared by all three fields.
 */
package com.welvenor.android.adio.forms.model.choice;

public class BaseChoice {

    public final String key;
    public final String label;
    public final boolean required;

    public BaseChoice(String key, String label, boolean required) {
        this.key = key;
        this.label = label;
        this.required = required;
    }

    /**
     * Classes must match exactly, so a subclass instance never equals a plain BaseChoice; key must
     * be non-null here and in hashCode, while label may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseChoice that = (BaseChoice) o;

        if (required != that.required) return false;
        if (!key.equals(that.key)) return false;
        return label != null ? label.equals(that.label) : that.label == null;

    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (required ? 1 : 0);
        return result;
    }
}
