/*
 * Base for home-screen fragments that holds back focus and refresh handling until the host
 * activity has been created and dependencies injected. Three replaying subjects record that
 * creation, focus and refresh have happened. onCreate joins focus with creation, and refresh with
 * creation. So notifyFocused or notifyRefreshed called early fires its hook once creation arrives,
 * and later calls fire at once.
 */
package com.welvenor.android.bolha.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.Subject;

public abstract class BaseFragment extends Fragment {

    /**
     * Behavior subjects replay their latest event to the combined streams, so an event sent before
     * onCreate subscribes still counts.
     */
    private Subject<CreatedEvent, CreatedEvent> createdSubject = rx.subjects.BehaviorSubject.create();
    private Subject<FocusEvent, FocusEvent> focusSubject = rx.subjects.BehaviorSubject.create();
    private Subject<RefreshEvent, RefreshEvent> refreshSubject = rx.subjects.BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Focus and refresh are handled only once the fragment's activity has been created.
        Observable.combineLatest(focusSubject, createdSubject, (focusEvent, createdEvent) -> new Object())
            .subscribe((Action1<Object>) o -> onFocused());

        Observable.combineLatest(refreshSubject, createdSubject, (refreshEvent, createdEvent) -> new Object())
            .subscribe((Action1<Object>) o -> onRefreshed());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        // Emitted after injection, so onFocused and onRefreshed never run before dependencies are
        // set. Each further emission re-fires both hooks if focus or refresh was already seen.
        createdSubject.onNext(new CreatedEvent());
    }

    public void notifyFocused() {
        focusSubject.onNext(new FocusEvent());
    }

    public void notifyRefreshed() {
        refreshSubject.onNext(new RefreshEvent());
    }

    protected void onFocused() {
        timber.log.Timber.d("Fragment %s focused and initialized.", this);
    }

    protected void onRefreshed() {
        timber.log.Timber.d("Fragment %s refreshed and initialized.", this);
    }

    /**
     * Called once during onActivityCreated(), before the created event is emitted.
     */
    public abstract void injectDependencies();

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
