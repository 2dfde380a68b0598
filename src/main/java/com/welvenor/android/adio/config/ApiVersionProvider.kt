/*
 * Implementers report which ApiVersion, LEGACY or NEW, applies.
 */
package com.welvenor.android.adio.config

interface ApiVersionProvider {
    fun getApiVersion(): ApiVersion
}
