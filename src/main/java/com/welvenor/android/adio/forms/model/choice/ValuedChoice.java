/*
 * Choice that adds a value and a flag, both of which take part in equality.
 */
package com.welvenor.android.adio.forms.model.choice;

public class ValuedChoice extends BaseChoice {

    public final String value;
    public final boolean flag;

    public ValuedChoice(String key, String label, boolean required, String value, boolean flag) {
        super(key, label, required);
        this.value = value;
        this.flag = flag;
    }

    /**
     * Starts from BaseChoice equality, then compares the flag and the null-safe value; hashCode
     * extends the parent hash the same way, so equal objects hash equally.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ValuedChoice that = (ValuedChoice) o;

        if (flag != that.flag) return false;
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
