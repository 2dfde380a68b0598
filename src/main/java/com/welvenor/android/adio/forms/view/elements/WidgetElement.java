/*
 * Form row backed by a widget that a factory builds and a presenter model drives. bindView
 * attaches the model to the widget and unbindView detaches it, and both event streams come
 * straight from the widget. The widget field is set only by createView, so bindView, layoutChanges
 * and touchEvents need createView to have run first.
 */
package com.welvenor.android.adio.forms.view.elements;

import android.content.Context;
import android.view.View;

import com.welvenor.android.adio.forms.presenter.Presenter;
import com.welvenor.android.adio.forms.view.actions.EmptyAction;
import com.welvenor.android.adio.forms.view.actions.TouchEvent;
import com.welvenor.android.adio.forms.view.widgets.BasePresenterWidget;

import io.reactivex.Observable;

public class WidgetElement extends FormElement {

    private Presenter model;
    private WidgetFactory widgetFactory;
    private BasePresenterWidget widget;

    public WidgetElement(final Context context, final Presenter model, final WidgetFactory widgetFactory) {
        super(context);
        this.model = model;
        this.widgetFactory = widgetFactory;
    }

    @Override
    public View createView() {
        widget = widgetFactory.createWidget(getContext());
        return widget;
    }

    @Override
    public void bindView() {
        widget.bindPresenter(model);
    }

    @Override
    public void unbindView() {
        // releaseElements unbinds every element, including ones whose view was never created, so
        // widget may still be null here.
        if (widget != null) {
            widget.unbindPresenter(model);
        }
    }

    @Override
    public Observable<EmptyAction> layoutChanges() {
        return widget.getLayoutChangeObservable();
    }

    @Override
    public Observable<TouchEvent> touchEvents() {
        return widget.getTouchEventsObservable();
    }

    /**
     * Called once per createView, with the element's Context, to supply a new widget.
     */
    public interface WidgetFactory {
        BasePresenterWidget createWidget(final Context context);
    }
}
