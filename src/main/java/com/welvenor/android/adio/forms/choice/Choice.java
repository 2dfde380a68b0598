/*
 * A JSON:API resource of type choice that holds one selectable option. Jackson binds the selected
 * flag, label and text from the JSON attributes with those names. Text has no setter, so only
 * deserialization fills it, while selected and label can also be set in code.
 */
package com.welvenor.android.adio.forms.choice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

@Type("choice")
public class Choice extends Resource {
    @SuppressWarnings("unused")
    @JsonProperty("selected")
    private boolean selected;

    @SuppressWarnings("unused")
    @JsonProperty("label")
    private String label;

    @SuppressWarnings("unused")
    @JsonProperty("text")
    private String text;

    @SuppressWarnings("unused")
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @SuppressWarnings("unused")
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
