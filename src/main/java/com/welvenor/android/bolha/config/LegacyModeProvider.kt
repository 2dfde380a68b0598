/*
 * Reports ApiVersion.LEGACY on every getApiVersion call, so the version is fixed at legacy.
 */
package com.welvenor.android.bolha.config

import com.welvenor.android.adio.config.ApiVersion
import com.welvenor.android.adio.config.ApiVersionProvider

class LegacyModeProvider : ApiVersionProvider {
    override fun getApiVersion(): ApiVersion
        = ApiVersion.LEGACY
}
