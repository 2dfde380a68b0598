/*
 * Adds a debug log naming the data source, such as MEMORY or NETWORK, to any Single of
 * SuggestedCategories it is composed onto. The log fires only on success, and errors pass through
 * without a log line.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal class LogSourceTransformer<Upstream, Downstream>(private val source: String) :
    SingleTransformer<SuggestedCategories, SuggestedCategories> {

    override fun apply(upstream: Single<SuggestedCategories>): SingleSource<SuggestedCategories> {
        return withSourceLog(upstream)
    }

    fun withSourceLog(upstream: Single<SuggestedCategories>): Single<SuggestedCategories> =
        upstream.doOnSuccess { timber.log.Timber.d("$source has data you are looking for!") }
}
