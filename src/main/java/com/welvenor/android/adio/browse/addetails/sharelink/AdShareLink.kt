/*
 * Wraps the link string created for sharing an ad.
 */
package com.welvenor.android.adio.browse.addetails.sharelink

data class AdShareLink(val link: String)
