/*
 * Base view for a form element. It holds at most one bound Presenter and publishes every touch
 * event it intercepts as a TouchEvent stream. It also exposes an empty layout-change stream that
 * subclasses may replace. Binding attaches the presenter to this view and unbinding detaches it,
 * so unbind must receive the very instance that was bound. Horizontal padding from a dimension
 * resource is applied in the constructor.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.presenter.Presenter;
import com.welvenor.android.adio.forms.view.actions.EmptyAction;
import com.welvenor.android.adio.forms.view.actions.TouchEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Base form element view to which a Presenter can be bound.
 */

public abstract class BasePresenterWidget extends FrameLayout {

    /**
     * Null until bindPresenter runs, and null again after unbindPresenter.
     */
    private Presenter presenter;

    /**
     * A PublishSubject hands each event only to the subscribers present at that moment, so touches
     * that happen before subscription are not replayed.
     */
    private Subject<TouchEvent> touchEventsSubject = PublishSubject.create();

    public BasePresenterWidget(final Context context) {
        super(context);
        applyHorizontalPadding();
    }

    public void bindPresenter(final Presenter presenter) {
        // The check uses equals, so a presenter equal to the bound one counts as already bound,
        // and attach is not called again.
        if (this.presenter != null && this.presenter.equals(presenter)) {
            timber.log.Timber.w("Skipped binding presenter %s on view %s, it is already bound!",
                    presenter.toString(), this.toString());

        } else {
            this.presenter = presenter;
            presenter.attach(this);
        }
    }

    public void unbindPresenter(final Presenter presenter) {
        // The check is by reference: an equal but distinct instance is rejected with
        // IllegalStateException.
        if (this.presenter != presenter) {
            throw new IllegalStateException(
                    "The presenter requested to unbind: " + presenter + " was "
                            + "different from the presenter already set: " + this.presenter);
        }

        this.presenter.detach();
        this.presenter = null;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The event is published before the default interception decision, and the return value is
        // left to FrameLayout, so observing touches never changes which view receives them.
        touchEventsSubject.onNext(new TouchEvent(ev, isTouchInterceptEnabled()));
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Emits when the widget's layout changes. Empty by default.
     *
     * @return Observable of layout changes
     */
    public Observable<EmptyAction> getLayoutChangeObservable() {
        return Observable.empty();
    }

    /**
     * @return Observable of the touch events intercepted by this widget
     */
    public Observable<TouchEvent> getTouchEventsObservable() {
        return touchEventsSubject;
    }

    /**
     * @return flag sent along with each intercepted touch event
     */
    protected boolean isTouchInterceptEnabled() {
        return true;
    }

    private void applyHorizontalPadding() {
        // getDimension gives pixels as a float and the cast truncates, so 16.5 becomes 16. Top and
        // bottom padding are set to zero.
        final int padding = (int) getContext().getResources()
                .getDimension(R.dimen.adio_form_element_horizontal_spacing);
        setPadding(padding, 0, padding, 0);
    }
}
