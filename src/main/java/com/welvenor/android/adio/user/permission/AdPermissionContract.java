/*
 * Groups the view-binding contract for the ad-permission presenter, whose views are untyped
 * Object.
 */
package com.welvenor.android.adio.user.permission;

import com.welvenor.android.adio.common.mvp.ViewBinder;

public interface AdPermissionContract {

    interface AdPermissionUpdater extends ViewBinder<Object> {

    }
}
