package com.welvenor.android.bolha.logging

import com.welvenor.android.adio.category.analytics.AnalyticsConfig

object LogConfigFactory {

    /**
     * Each call builds a new config from the same fixed values.
     */
    fun createConfig(): AnalyticsConfig {
        return buildConfig()
    }

    private fun buildConfig(): AnalyticsConfig {
        return AnalyticsConfig("logc173", "logs128", 507887)
    }
}
