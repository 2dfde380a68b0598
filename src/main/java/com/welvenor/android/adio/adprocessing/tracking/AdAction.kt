/*
 * Maps each ad-processing tracking action to the string value the tracking events send.
 */
package com.welvenor.android.adio.adprocessing.tracking

internal enum class AdAction(val value: String) {
    CHOOSE("choose"),
    RELOAD("reload"),
    CAMERA("camera"),
    GALLERY("gallery"),
    HOME("home"),
    VIEW_AD("viewad"),
    ACTION("action")
}
