/*
 * Value pairing a Context with a URL to open; equality compares both fields.
 */
package com.welvenor.android.adio.common

import android.content.Context

data class WebNavigationEvent(val context: Context, val url: String)
