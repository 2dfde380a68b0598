/*
 * Turns a JSON:API document of category resources into SuggestedCategories wrapped in a Single.
 * The repository uses the shared instance as its flatMap function. The subtitle is read from the
 * document meta and becomes an empty string when the meta or its subtitle is missing.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Single
import io.reactivex.functions.Function

internal class SuggestedCategoriesMapper<T, R> :
    Function<JSONAPIDocument<List<AdCategoryResource>>, Single<SuggestedCategories>> {

    companion object {
        val instance = SuggestedCategoriesMapper<Any, Any>()
    }

    override fun apply(p1: JSONAPIDocument<List<AdCategoryResource>>): Single<SuggestedCategories> =
        toSuggestedCategories(p1)

    fun toSuggestedCategories(it: JSONAPIDocument<List<AdCategoryResource>>) =
        Single.just(
            SuggestedCategories(
                it.get().toAdCategories(),
                it.getMeta<SuggestedCategoriesMeta>(SuggestedCategoriesMeta::class.java)?.photoRecognitionSubtitle ?: ""
            )
        )
}
