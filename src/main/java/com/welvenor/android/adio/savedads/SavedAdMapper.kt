/*
 * Turns saved-ad API resources into SavedAd values, taking every ad field from each resource's
 * listView relation.
 */
package com.welvenor.android.adio.savedads

import com.welvenor.android.adio.browse.adresults.AdHighlightStyle
import com.welvenor.android.adio.browse.adresults.AdImageMapper
import com.welvenor.android.adio.browse.adresults.AdResponse

/**
 * The set drops a SavedAd only when all its fields equal another's, because SavedAd is a data
 * class. One resource without listView stops the whole mapping.
 */
fun List<SavedAdResource>.mapToSavedAds(): Set<SavedAd> =
    map { it.mapToSavedAd() }.toSet()

fun SavedAdResource.mapToSavedAd(): SavedAd {
    // The listView relation must be present, or this throws IllegalStateException instead of
    // building a partial SavedAd.
    val adResponse: AdResponse = getListView()
        ?: throw IllegalStateException("adListItemResource must be included when mapping to SavedAd.")

    return SavedAd(
        id = this.getId(),
        note = this.note,
        adId = adResponse.getId(),
        title = adResponse.title,
        dateCreated = adResponse.dateCreated,
        dateOfExpiration = adResponse.expiresAt,
        price = adResponse.price,
        primaryPrice = adResponse.formattedPrice?.primary,
        secondaryPrice = adResponse.formattedPrice?.secondary,
        style = AdHighlightStyle.from(adResponse.style),
        imageVariationLinkList = AdImageMapper.toSwitcher(adResponse.image)
    )
}
