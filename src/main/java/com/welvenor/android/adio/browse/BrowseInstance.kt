package com.welvenor.android.adio.browse

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.welvenor.android.adio.browse.categories.CategoryData
import com.welvenor.android.adio.forms.element.FormField
import com.welvenor.android.adio.forms.model.FormData
import com.welvenor.android.adio.forms.model.FormMode
import kotlinx.android.parcel.Parcelize

class BrowseInstance(private val params: Params) {
    var formLayout: FormElementFilter? = null
        private set

    private var inputPairs: List<Pair<FormField<*>, FormField.FieldValue>> = emptyList()

    val category: CategoryData
        get() = params.categoryData

    val searchTerm: String?
        get() = params.searchTerm

    val formContext: FormMode
        get() = params.formContext

    /**
     * Browse mode never carries a search term, so construction fails when one is given with
     * BROWSE.
     */
    init {
        if (params.formContext == FormMode.BROWSE && params.searchTerm != null) {
            throw IllegalStateException(
                    "If the value of the FormContext is BROWSE, searchTerm should only have value of null!"
            )
        }
    }

    fun setSearchTerm(searchTerm: String?) {
        params.searchTerm = searchTerm
    }

    fun setFilterResult(filterFormResult: FormData) {
        this.formLayout = FormElementFilter.filterBlockElements(filterFormResult)
    }

    fun hasFormLayout(): Boolean = formLayout?.run { !isValid } ?: false

    /**
     * Records every element with its current value so applyInputPairs can restore it. Throws when
     * no layout has been set.
     */
    fun buildInputPairs() {
        val elements = (formLayout ?: throw IllegalStateException("formElements is null.")).allElements

        inputPairs = elements.map {
            it to it.value
        }
    }

    /**
     * Writes the recorded values back onto the same field objects. Does nothing until
     * buildInputPairs has run.
     */
    fun applyInputPairs() {
        inputPairs.forEach {
            it.first.value = it.second
        }
    }

    fun resetFormLayout() {
        formLayout?.refresh()
    }

    fun isFormMissing(): Boolean = formLayout == null

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Params(
            val categoryData: CategoryData,
            var searchTerm: String?,
            val formContext: FormMode
    ) : Parcelable
}
