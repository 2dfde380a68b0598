/*
 * Carries network settings: logging and certificate-verification flags plus a PagingConfig for
 * mock behavior.
 */
package com.welvenor.android.adio.config

import com.welvenor.android.adio.service.mock.PagingConfig

data class NetworkConfig(
    val isLoggingEnabled: Boolean,
    val shouldIgnoreCertificateVerification: Boolean,
    val mockNetworkBehavior: PagingConfig
)
