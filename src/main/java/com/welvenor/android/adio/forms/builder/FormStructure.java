/*
 * Holds a form definition that is read as a JSON:API resource of type formStructure. It carries a
 * title, the form elements each wrapped with a fallback type, auto behaviour rules, and links to
 * two more FormStructure resources. Jackson binds the attributes by their JsonProperty names. The
 * JSON:API converter fills the two relationships from linked resources, so each linked structure
 * is itself a full FormStructure that may carry its own links.
 */
package com.welvenor.android.adio.forms.builder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;
import com.welvenor.android.adio.forms.ElementRule;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

@Type("formStructure")
public class FormStructure extends Resource {

    @JsonProperty("title")
    private String title;
    /**
     * The wildcard lets one list hold wrappers of different FormElement subclasses, such as a
     * TreeElement next to a TextElement.
     */
    @JsonProperty("elements")
    private List<FallbackElement<? extends FormElement>> elements;

    @JsonProperty("autoBehaviourElements")
    private List<ElementRule> autoBehaviourElements;

    /**
     * Stays null when the document links no sort structure, so callers of getSortStructure must
     * allow for null.
     */
    @Relationship("sortStructure")
    private FormStructure sortStructure;
    @Relationship("searchKeywordsStructure")
    private FormStructure searchKeywordsStructure;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setElements(List<FallbackElement<? extends FormElement>> elements) {
        this.elements = elements;
    }

    public void setSortStructure(FormStructure sortStructure) {
        this.sortStructure = sortStructure;
    }

    public void setSearchKeywordsStructure(FormStructure searchKeywordsStructure) {
        this.searchKeywordsStructure = searchKeywordsStructure;
    }

    public List<FallbackElement<? extends FormElement>> getElements() {
        return elements;
    }

    public List<ElementRule> getAutoBehaviourElements() {
        return autoBehaviourElements;
    }

    public FormStructure getSortStructure() {
        return sortStructure;
    }

    public FormStructure getSearchKeywordsStructure() {
        return searchKeywordsStructure;
    }
}
