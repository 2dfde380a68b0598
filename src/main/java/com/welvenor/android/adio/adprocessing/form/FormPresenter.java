/*
 * Lists the calls FormFragment makes into the form logic: loading and retry, element updates, page
 * and upload flow, submit paths and discarding changes. attachView comes first and says whether
 * state is being recreated.
 */
package com.welvenor.android.adio.adprocessing.form;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.model2.Form;

import java.util.List;

public interface FormPresenter {

    void retryLoad();

    void attachView(AdFormView view, boolean shouldRecreate);

    void updateElement(String elementId, FormElementWidget widget);

    void onPagesLoaded(List<Form> updatedPages);

    void retryUpload(boolean isPrimary);

    void submit();

    void submitAnyway();

    void nextPage();

    void discardChanges();

    void onAllPagesValid();
}
