/*
 * Contract for binding a presenter to a widget and releasing it.
 */
package com.welvenor.android.adio.forms.presenter;

import com.welvenor.android.adio.forms.view.widgets.BasePresenterWidget;

public interface Presenter {

    void attach(BasePresenterWidget widget);

    void detach();
}
