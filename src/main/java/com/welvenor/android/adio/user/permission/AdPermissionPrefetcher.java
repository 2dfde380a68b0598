/*
 * Presenter that holds an AdPermissionUseCase and unsubscribes it when its view is unbound.
 */
package com.welvenor.android.adio.user.permission;

import com.welvenor.android.adio.common.mvp.ViewPresenter;

import javax.inject.Inject;

public class AdPermissionPrefetcher extends ViewPresenter<Object> implements AdPermissionContract.AdPermissionUpdater {

    private final AdPermissionUseCase permissionUseCase;

    @Inject
    public AdPermissionPrefetcher(AdPermissionUseCase permissionUseCase) {
        this.permissionUseCase = permissionUseCase;
    }

    @Override
    protected void onUnbind() {
        // Ties the use case's subscription to the view's binding lifetime.
        permissionUseCase.unsubscribe();
    }
}
