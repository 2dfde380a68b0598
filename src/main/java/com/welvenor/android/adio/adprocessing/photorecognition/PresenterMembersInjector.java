/*
 * Fills the presenter field of a PhotoRecognitionFragment with a value taken from the Provider
 * given at construction. create() builds the injector, and injectMembers() runs it once per
 * fragment instance.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<PhotoRecognitionFragment> {
    private final Provider<PhotoRecognitionContract.PhotoRecognitionPresenter> presenterProvider;

    public PresenterMembersInjector(
            Provider<PhotoRecognitionContract.PhotoRecognitionPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so a null provider may otherwise go
        // unnoticed until injectMembers() calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PhotoRecognitionFragment> create(
            Provider<PhotoRecognitionContract.PhotoRecognitionPresenter> presenterProvider) {
        return new PresenterMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PhotoRecognitionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This asks the provider again on each injection, so whether two fragments share a
        // presenter depends on that provider.
        instance.presenter = presenterProvider.get();
    }
}
