/*
 * Converts between network category resources and app categories, one item at a time or as whole
 * lists.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

fun List<AdCategoryResource>.toAdCategories(): List<AdCategory> {
    return map { it.toAdCategory() }
}

/**
 * Throws when the resource has no id. A missing title or breadcrumbs becomes an empty string, and
 * a missing flag becomes false.
 */
fun AdCategoryResource.toAdCategory(): AdCategory {
    return AdCategory(
            id!!,
            title ?: "",
            meta?.breadcrumbs ?: "",
            isLeaf ?: false,
            isSupported ?: false
    )
}

/**
 * Meta is never set here, so breadcrumbs are dropped and a round trip back to AdCategory yields an
 * empty subtitle.
 */
fun AdCategory.toResource(): AdCategoryResource {
    val adCategoryResource = AdCategoryResource(title, isLeaf, isSupported)
    adCategoryResource.setId(id)
    return adCategoryResource
}

fun List<AdCategory>.toResources(): List<AdCategoryResource> {
    return map { it.toResource() }
}
