/*
 * Screen contract the ad form presenter drives: it receives the built pages, loading and submit
 * indicators, image-upload and load failures, info messages and server errors.
 */
package com.welvenor.android.adio.adprocessing.form;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.model2.Form;

import java.util.List;

public interface AdFormView {

    /**
     * The presenter passes a section index as pageIndex, with the row index of the chosen erroring
     * field.
     */
    void showElementError(int pageIndex, int rowIndex, FormElementWidget widget);

    void showLayout(List<Form> sections);

    void showLoading(boolean loading);

    void showLoadingIndicator();

    void showSubmitIndicator();

    void hideIndicator();

    void showLoadError();

    void showPrimaryImagesUploading();

    void showSecondaryImagesUploading();

    void showPrimaryImagesMissing();

    void showSecondaryImagesMissing();

    void showSubmitError();

    void showForm();

    void showRetry();

    void showServerErrors(String errorsLine);

    void showMessage(String message);
}
