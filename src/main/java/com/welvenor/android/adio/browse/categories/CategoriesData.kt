/*
 * Wraps a list of CategoryData, built through create, with accessors for its first and last
 * entries.
 */
package com.welvenor.android.adio.browse.categories

data class CategoriesData private constructor(
    val categories: List<CategoryData>
) {

    /**
     * Reads the final element; on an empty list this and firstCategory throw
     * IndexOutOfBoundsException.
     */
    val lastCategory: CategoryData
        get() = categories[categories.size - 1]

    val firstCategory: CategoryData
        get() = categories[0]

    companion object {
        fun create(categoriesData: List<CategoryData>): CategoriesData {
            return CategoriesData(categoriesData)
        }
    }
}
