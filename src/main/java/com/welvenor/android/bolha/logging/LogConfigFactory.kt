/*
 * Builds analytics settings from three fixed literal values, and createConfig forwards to the
 * private builder, so each call returns a new settings object with the same values.
 */
package com.welvenor.android.bolha.logging

import com.welvenor.android.adio.analytics.AnalyticsSettings

object LogConfigFactory {

    fun createConfig(): AnalyticsSettings {
        return buildConfig()
    }

    private fun buildConfig(): AnalyticsSettings {
        return AnalyticsSettings("logc173", "logs128", 507887)
    }
}
