package com.welvenor.android.bolha.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.Subject;

public abstract class BaseFragment extends Fragment {

    private Subject<CreatedEvent, CreatedEvent> createdSubject = rx.h.a_2.k();
    private Subject<FocusEvent, FocusEvent> focusSubject = rx.h.a_2.k();
    private Subject<RefreshEvent, RefreshEvent> refreshSubject = rx.h.a_2.k();

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Focus and refresh are handled only once the fragment's activity has been created.
        Observable.a(focusSubject, createdSubject, (focusEvent, createdEvent) -> new Object())
            .b((Action1<Object>) o -> onFocused());

        Observable.a(refreshSubject, createdSubject, (refreshEvent, createdEvent) -> new Object())
            .b((Action1<Object>) o -> onRefreshed());
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Injection runs before the created event, so onFocused and onRefreshed already see the
        // injected fields.
        injectDependencies();
        createdSubject.onNext(new CreatedEvent());
    }

    public void notifyFocused() {
        focusSubject.onNext(new FocusEvent());
    }

    public void notifyRefreshed() {
        refreshSubject.onNext(new RefreshEvent());
    }

    protected void onFocused() {
        f.a.a_2.a("Fragment %s focused and initialized.", this);
    }

    protected void onRefreshed() {
        f.a.a_2.a("Fragment %s refreshed and initialized.", this);
    }

    /**
     * Called once during d(), before the created event is emitted.
     */
    public abstract void injectDependencies();

    /**
     * Return true when the fragment handled the back press itself.
     */
    public abstract boolean onBackPressed();

    public abstract void clickToggleButton();

    public abstract void clickSearchButton();

    public abstract void clickSortButton();

    private class RefreshEvent {

    }

    private class FocusEvent {

    }

    private class CreatedEvent {

    }
}
