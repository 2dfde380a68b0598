package com.welvenor.android.adio.forms.model;

import com.d.a.a.e_2;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.forms.builder.FormStructure;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.forms.structure.layout.FormLayout;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.StringUtils;

import io.reactivex.b_2;
import io.reactivex.w;

import java.util.List;

/**
 * Builds forms from the structure and layout documents fetched for the current user's id.
 */
public class FormLoaderImpl implements FormLoader {
    private final BrowseFormResourceApi api;
    private final FormBuilder mapper;
    private final e_2<String> searchTermSubject;
    private final SessionManager settings;

    public FormLoaderImpl(SessionManager settings,
                          BrowseFormResourceApi api,
                          FormBuilder mapper,
                          e_2<String> searchTermSubject) {
        this.settings = settings;
        this.api = api;
        this.mapper = mapper;
        this.searchTermSubject = searchTermSubject;
    }

    @Override
    public w<FormBundle> loadForm(String formId, FormMode mode) {
        // Structure and layout are requested with the same id, mode and user id, and the bundle is
        // built from both documents together.
        w<JSONAPIDocument<FormStructure>> formStructureSingle = api.getFormStructure(formId, mode, settings.getUserId());
        w<JSONAPIDocument<FormLayout>> formLayoutSingle = api.getFormLayout(formId, mode, settings.getUserId());
        return w.a(formStructureSingle, formLayoutSingle, (formStructureDocument, formLayoutDocument) ->
                toFormBundle(formStructureDocument.get(), formLayoutDocument.get()));
    }

    @Override
    public b_2 loadSearchTerm() {
        // Reads the SEARCH-mode structure, extracts the keyword and hands it to searchTermSubject.
        return api.getFormStructure("0", FormMode.SEARCH, settings.getUserId())
                .c(FormLoaderImpl::extractSearchTerm)
                .b(SearchTermConsumer.create(searchTermSubject))
                .b();
    }

    /**
     * Returns the value of the last element whose fallback type is "search", or "" if none
     * matches. A null value also becomes "". The cast to BaseFormRow runs only for matching
     * elements.
     */
    private static String extractSearchTerm(JSONAPIDocument<FormStructure> formStructureJsonapiDocument) {
        String keyword = "";
        List<FallbackElement> elements = formStructureJsonapiDocument.get().getSearchKeywordsStructure().getElements();
        for (FallbackElement element : elements) {
            keyword = element.getFallbackType().equals("search")
                    ? StringUtils.nullToEmpty(((BaseFormRow) element.getRow()).getValue())
                    : keyword;
        }

        return keyword;
    }

    private FormBundle toFormBundle(FormStructure formStructure, FormLayout layout) {
        Form mainForm = mapper.build(formStructure, layout);
        // The sort structure and sort layout yield the optional form.
        Form optionalForm = toOptionalForm(formStructure.getSortStructure(), layout.getSortLayout());
        return new FormBundle(mainForm, optionalForm);
    }

    private Form toOptionalForm(FormStructure sortStructure, FormLayout sortLayout) {
        // Without both sort parts there is no optional form, so callers must allow a null
        // getOptionalForm().
        if (sortStructure == null || sortLayout == null) {
            return null;
        }

        return mapper.build(sortStructure, sortLayout);
    }
}
