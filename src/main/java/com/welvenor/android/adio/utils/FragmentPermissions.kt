/*
 * Fragment helpers for the write-external-storage permission. They check it, request it, and show
 * a rationale snackbar whose action opens this app's settings page. Each helper delegates to the
 * host activity, so permission and activity results arrive at the activity's callbacks rather than
 * the fragment's.
 */
package com.welvenor.android.adio.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import com.welvenor.android.adio.R

fun Fragment.hasWriteStoragePermission(): Boolean {
    return activity.checkStoragePermission()
}

fun Fragment.requestWriteStoragePermission() {
    activity.requestStoragePermission()
}

fun Fragment.showPermissionRationale(view: View, @StringRes rationaleText: Int) {
    activity.showRationaleSnackbar(view, rationaleText)
}

/**
 * Because the request goes through the activity, the answer comes back to the activity's
 * onRequestPermissionsResult with code 44304, which the handler must match.
 */
private fun Activity.requestStoragePermission() {
    // Request code for the write storage permission
    ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            44304)
}

private fun Context.checkStoragePermission(): Boolean {
    // This is true only for an explicit grant; a denied permission counts as not held.
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}

private fun Activity.showRationaleSnackbar(view: View, @StringRes rationaleText: Int) {
    val message = getString(rationaleText)
    val duration = Snackbar.LENGTH_LONG

    // The action opens the system details page for this app, addressed by a package URI built from
    // packageName.
    val onClick = View.OnClickListener {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Request code for returning from the app settings screen
        startActivityForResult(intent, 44305)
    }

    // The snackbar is attached to the given view, and the action label comes from a string
    // resource.
    Snackbar.make(view, message, duration)
            .setAction(R.string.adio_permission_rationale_settings, onClick)
            .show()
}
