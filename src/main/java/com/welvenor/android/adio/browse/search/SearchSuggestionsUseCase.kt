/*
 * Wraps the repository's suggestion fetch as a SingleResultUseCase: the subscribe and observe
 * schedulers go to the base class, and buildUseCase supplies the Single for the given Params.
 */
package com.welvenor.android.adio.browse.search

import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import io.reactivex.Scheduler

class SearchSuggestionsUseCase(
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleResultUseCase<List<@JvmSuppressWildcards SearchSuggestion>, SearchSuggestionsUseCase.Params>(
    subscribeOnScheduler,
    observeOnScheduler
) {
    override fun buildUseCase(params: Params) = searchSuggestionsRepository.
            fetchSearchSuggestions(params.searchTerm)

    data class Params private constructor(val searchTerm: String) {

        companion object {
            @JvmStatic
            fun create(searchTerm: String): Params = Params(searchTerm)
        }
    }
}
