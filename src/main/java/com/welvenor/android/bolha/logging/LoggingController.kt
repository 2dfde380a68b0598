/*
 * A category pair made from the factory's analytics settings, with null as its second argument.
 */
package com.welvenor.android.bolha.logging

import com.welvenor.android.adio.category.CategoryPair

@Suppress("unused")
class LoggingController: CategoryPair(
    LogConfigFactory.createConfig(),
    null
)
