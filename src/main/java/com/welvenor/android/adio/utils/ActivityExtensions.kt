/*
 * Activity helpers. They open a URL in a Custom Tab tinted with the app's toolbar color, share
 * plain text through the system chooser, and build scene-transition options that also carry the
 * status and navigation bar backgrounds as shared elements.
 */
package com.welvenor.android.adio.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair
import android.view.View
import com.welvenor.android.adio.R

fun Activity.openUrl(url: String) {
    openInCustomTab(this, url)
}

fun Activity.share(title: String, text: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The title is shown on the chooser, and the chooser appears even when one app could handle
    // the share.
    startActivity(Intent.createChooser(intent, title))
}

private fun openInCustomTab(context: Context, url: String) {
    val customTabsIntent = buildCustomTabsIntent(context)

    customTabsIntent.launchUrl(context, Uri.parse(url))
}

/**
 * The toolbar color is resolved against the given context each time a tab is opened.
 */
private fun buildCustomTabsIntent(context: Context): CustomTabsIntent {
    return CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.adio_toolbar_bg_color))
            .build()
}

fun makeSceneTransitionOptions(activity: Activity,
                               inputPairs: List<Pair<View, String>>): ActivityOptionsCompat {
    // The input is copied, so the caller's list is not changed when the bar backgrounds are added.
    val pairs = inputPairs.toMutableList()

    // The bar background view ids and View.transitionName are only available from API 21.
    if (DeviceUtils.isLollipopOrAbove()) {
        // Add the status and navigation bar backgrounds as shared elements when present.
        val window = activity.window
        val decorView = window.decorView

        // The lookup returns null when the window has no status bar background view, so that pair
        // is then left out.
        val statusBarBg = decorView.findViewById<View>(android.R.id.statusBarBackground)
        if (statusBarBg != null) {
            // The view's own transitionName is used as its shared-element name, so the matching
            // view in the next activity is expected to carry the same name.
            pairs.add(Pair.create(statusBarBg, statusBarBg.transitionName))
        }

        val navBarBg = decorView.findViewById<View>(android.R.id.navigationBarBackground)
        if (navBarBg != null) {
            pairs.add(Pair.create(navBarBg, navBarBg.transitionName))
        }

    }

    // Need to unpack list into vararg
    return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
}
