/*
 * Loads forms and the search term from the browse API for the current session user. loadForm
 * requests a form's structure and layout, and once both arrive it builds the main form and an
 * optional sort form with the FormBuilder. loadSearchTerm fetches the search structure, takes the
 * value of the element with id "search" and writes it into the injected preference, completing
 * without emitting the value.
 */
package com.welvenor.android.adio.forms.model;

import com.f2prateek.rx.preferences2.Preference;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.forms.builder.FormStructure;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.structure.layout.FormLayout;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class FormLoaderImpl implements FormLoader {
    private final BrowseFormResourceApi api;
    private final FormBuilder mapper;
    private final Preference<String> searchTermSubject;
    private final SessionManager settings;

    public FormLoaderImpl(SessionManager settings,
                          BrowseFormResourceApi api,
                          FormBuilder mapper,
                          Preference<String> searchTermSubject) {
        this.settings = settings;
        this.api = api;
        this.mapper = mapper;
        this.searchTermSubject = searchTermSubject;
    }

    @Override
    public Single<FormBundle> loadForm(String formId, FormMode mode) {
        // Both requests use the user id read at call time; Single.zip emits only after both
        // succeed and fails as soon as either one fails.
        Single<JSONAPIDocument<FormStructure>> formStructureSingle = api.getFormStructure(formId, mode, settings.getUserId());
        Single<JSONAPIDocument<FormLayout>> formLayoutSingle = api.getFormLayout(formId, mode, settings.getUserId());
        return Single.zip(formStructureSingle, formLayoutSingle, (formStructureDocument, formLayoutDocument) ->
                toFormBundle(formStructureDocument.get(), formLayoutDocument.get()));
    }

    @Override
    public Completable loadSearchTerm() {
        // The preference is written only on success; ignoreElement drops the keyword, so callers
        // see only completion or an error.
        return api.getFormStructure("0", FormMode.SEARCH, settings.getUserId())
                .map(FormLoaderImpl::extractSearchTerm)
                .doOnSuccess(SearchTermConsumer.create(searchTermSubject))
                .ignoreElement();
    }

    /**
     * Returns the value of the last element whose id is "search", or "" if none
     * matches. A null value also becomes "". The cast to BaseFormRow runs only for matching
     * elements.
     */
    private static String extractSearchTerm(JSONAPIDocument<FormStructure> formStructureJsonapiDocument) {
        String keyword = "";
        List<FallbackElement<? extends FormElement>> elements = formStructureJsonapiDocument.get().getSearchKeywordsStructure().getElements();
        for (FallbackElement element : elements) {
            // Later matches overwrite earlier ones: for ids "search" (value "a"), "title",
            // "search" (value null), the keyword becomes "a", stays "a", then ends as "".
            keyword = "search".equals(element.getId())
                    ? StringUtils.nullToEmpty(((BaseFormRow) element.getAttributes()).getValue())
                    : keyword;
        }

        return keyword;
    }

    private FormBundle toFormBundle(FormStructure formStructure, FormLayout layout) {
        Form mainForm = mapper.build(formStructure, layout);
        // A missing sort structure or sort layout gives a bundle whose optional form is null
        // rather than an error.
        Form optionalForm = toOptionalForm(formStructure.getSortStructure(), layout.getSortLayout());
        return new FormBundle(mainForm, optionalForm);
    }

    private Form toOptionalForm(FormStructure sortStructure, FormLayout sortLayout) {
        if (sortStructure == null || sortLayout == null) {
            return null;
        }

        return mapper.build(sortStructure, sortLayout);
    }
}
