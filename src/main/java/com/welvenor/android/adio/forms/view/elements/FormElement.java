/*
 * Base for one form row. It holds the Context given at construction and declares the calls the
 * adapters drive: create a view, bind and unbind it, and expose layout-change and touch streams.
 */
package com.welvenor.android.adio.forms.view.elements;

import android.content.Context;
import android.view.View;

import com.welvenor.android.adio.forms.view.actions.EmptyAction;
import com.welvenor.android.adio.forms.view.actions.TouchEvent;

import io.reactivex.Observable;

public abstract class FormElement {

    private Context context;

    FormElement(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The view holder subscribes to layoutChanges and touchEvents right after this call, so
     * subclasses may build those streams from the created view.
     */
    public abstract View createView();

    public abstract void bindView();

    public abstract void unbindView();

    abstract public Observable<EmptyAction> layoutChanges();

    abstract public Observable<TouchEvent> touchEvents();
}
