/*
 * Pairs a main form with an optional second form; FormLoaderImpl leaves the second one null when
 * the sort structure or sort layout is absent.
 */
package com.welvenor.android.adio.forms.model;

public class FormBundle {
    private Form form;
    private Form optionalForm;

    public FormBundle(Form form, Form optionalForm) {
        this.form = form;
        this.optionalForm = optionalForm;
    }

    public Form getForm() {
        return form;
    }

    public Form getOptionalForm() {
        return optionalForm;
    }
}
