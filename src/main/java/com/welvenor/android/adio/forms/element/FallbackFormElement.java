/*
 * A form field that starts with a RequiredItem value, reports the type name "Fallback" and does
 * nothing on reset. Instances come only from the static create factory, since the constructor is
 * private.
 */
package com.welvenor.android.adio.forms.element;

import com.welvenor.android.adio.forms.model.value.RequiredItem;

public class FallbackFormElement extends FormField<RequiredItem> {

    private String name;

    public static FallbackFormElement create(String key, String name) {
        return new FallbackFormElement(key, name);
    }

    private FallbackFormElement(String key, String name) {
        super(key);
        this.name = name;
        setValue(new RequiredItem());
    }

    @Override
    public void reset() {
    }

    @Override
    public String getTypeName() {
        return "Fallback";
    }
}
