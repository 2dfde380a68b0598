package com.welvenor.android.adio.browse;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.model.Form;
import com.welvenor.android.adio.forms.model.FormBundle;
import com.welvenor.android.adio.forms.model.FormData;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.model.FormMode;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a form bundle and combines it into {@link FormData}.
 */
public class FormDetailsLoader extends SingleResultUseCase<FormData, FormDetailsLoader.Params> {

    private final FormLoader formRepository;

    public FormDetailsLoader(final FormLoader formRepository,
                             final Scheduler schedulerProvider,
                             final Scheduler observerScheduler) {
        super(schedulerProvider, observerScheduler);
        this.formRepository = formRepository;
    }

    /**
     * Maps the loaded bundle into FormData for the given ad and form mode.
     */
    @Override
    protected Single<FormData> buildUseCase(Params params) {
        return formRepository
                .loadForm(params.adId, params.formType)
                .map(formBundle -> combineForm(formBundle));
    }

    private FormData combineForm(FormBundle bundle) {
        final List<Form.Page> header = new ArrayList<>();
        final List<Form.Page> content = new ArrayList<>();
        final Form form = bundle.getForm();
        final Form headerForm = bundle.getOptionalForm();

        // A null form or optional form becomes an empty page list.
        final List<Form.Page> pages = form != null ? form.getPages() : new ArrayList<Form.Page>(0);
        final List<Form.Page> headerPages = headerForm != null ? headerForm.getPages() : new ArrayList<Form.Page>(0);

        // first page is the header, the rest is content; the layout is the first element of the optional form
        final int headerCount = Math.min(1, pages.size());
        header.addAll(pages.subList(0, headerCount));
        // Example: four pages give one header page and three content pages. With no pages,
        // header and content are both empty.
        content.addAll(pages.subList(headerCount, pages.size()));
        // Without an optional form there is no layout field. Otherwise its first page's first
        // element must be a SelectField, or the cast throws.
        SelectField layout = headerPages.isEmpty() ? null : (SelectField) headerPages.get(0).getAllFormElements().get(0);

        return new FormData(header, content, layout);
    }

    /**
     * Both values are passed unchanged to FormLoader.loadForm.
     */
    public final static class Params {
        private final String adId;
        private final FormMode formType;

        public Params(final String adId, final FormMode formType) {
            this.adId = adId;
            this.formType = formType;
        }
    }
}
