/*
 * Keeps the state of one browse or search session: its Params, the filter form built from
 * FormData, and a snapshot of field values. setFilterResult installs the form, buildInputPairs
 * records each field with its current value, and applyInputPairs writes those values back. Params
 * is parcelled by hand so it can be saved in a Bundle.
 */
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

    init {
        // A BROWSE session must not carry a search term, but this check runs only at construction
        // and not in setSearchTerm.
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
        this.formLayout = FormElementFilter.create(filterFormResult)
    }

    /**
     * Returns false both when no form was set and when the form is empty, whereas isFormMissing
     * checks only for null.
     */
    fun hasFormLayout(): Boolean = formLayout?.run { !isEmpty } ?: false

    /**
     * Throws if setFilterResult was never called. The pairs hold field references, so after a
     * later setFilterResult they still point at the old form's fields.
     */
    fun buildInputPairs() {
        val elements = (formLayout ?: throw IllegalStateException("formElements is null.")).allElements

        inputPairs = elements.map {
            it to it.value
        }
    }

    fun applyInputPairs() {
        inputPairs.forEach {
            // The cast is unchecked, but each value was read from this same field in
            // buildInputPairs, so its type matches.
            @Suppress("UNCHECKED_CAST")
            (it.first as FormField<FormField.FieldValue>).value = it.second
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
    ) : Parcelable {
        // @Parcelize needs the compiler plugin, which does not run here, so the parcel is written by hand.
        override fun describeContents(): Int = 0

        /**
         * The write order must match the reads in createFromParcel, and FormMode is stored by
         * ordinal, so the enum's constant order must agree on both ends.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(categoryData, flags)
            parcel.writeString(searchTerm)
            parcel.writeInt(formContext.ordinal)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                override fun createFromParcel(parcel: Parcel) = Params(
                        parcel.readParcelable<CategoryData>(CategoryData::class.java.classLoader)!!,
                        parcel.readString(),
                        FormMode.values()[parcel.readInt()]
                )

                override fun newArray(size: Int) = arrayOfNulls<Params>(size)
            }
        }
    }
}
