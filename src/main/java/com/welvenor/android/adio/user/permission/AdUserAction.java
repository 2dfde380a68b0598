/*
 * The ad actions a permission check can cover; AdPermissionUseCase maps each one to an AdContext.
 */
package com.welvenor.android.adio.user.permission;

public enum AdUserAction {
    AD_SUBMIT,
    AD_RENEW,
    AD_EDIT
}
