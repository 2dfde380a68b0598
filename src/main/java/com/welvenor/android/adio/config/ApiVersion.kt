/*
 * The two API versions; ApiVersionProvider returns one of them.
 */
package com.welvenor.android.adio.config

enum class ApiVersion {
    LEGACY,
    NEW
}
