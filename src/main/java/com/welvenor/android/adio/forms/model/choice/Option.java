/*
 * Key, label and hint triple with value equality over all three fields.
 */
package com.welvenor.android.adio.forms.model.choice;

public class Option {
    public final String key;
    public final String label;
    public final String hint;

    public Option(String key, String label, String hint) {
        this.key = key;
        this.label = label;
        this.hint = hint;
    }

    /**
     * Creates an option without a hint.
     */
    public static Option create(String key, String label) {
        return new Option(key, label, null);
    }

    /**
     * Any field may be null; the exact class match means a SelectOption or InputOption never
     * equals a plain Option with the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Option option = (Option) o;

        if (key != null ? !key.equals(option.key) : option.key != null) return false;
        if (label != null ? !label.equals(option.label) : option.label != null) return false;
        return hint != null ? hint.equals(option.hint) : option.hint == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, which matches equals treating two nulls as equal.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        return result;
    }
}
