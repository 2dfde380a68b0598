/*
 * Gson model of one form section: a title, a list of FallbackElement entries wrapping FormElement
 * subtypes, and a list of ElementRule auto-behaviour rules, each bound from the JSON name shown.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class FormSection {
    @SerializedName("title")
    private String title;

    @SerializedName("elements")
    private List<FallbackElement<? extends FormElement>> elements;

    @SerializedName("autoBehaviourElements")
    private List<ElementRule> autoBehaviourElements;

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FallbackElement<? extends FormElement>> getElements() {
        return elements;
    }

    /**
     * The list is stored by reference. When Gson parses a section whose JSON lacks a list, that
     * field stays null, so getElements and getAutoBehaviourElements can return null.
     */
    public void setElements(List<FallbackElement<? extends FormElement>> elementMap) {
        this.elements = elementMap;
    }

    public List<ElementRule> getAutoBehaviourElements() {
        return autoBehaviourElements;
    }

    public void setAutoBehaviourElements(List<ElementRule> autoBehaviourElements) {
        this.autoBehaviourElements = autoBehaviourElements;
    }
}
