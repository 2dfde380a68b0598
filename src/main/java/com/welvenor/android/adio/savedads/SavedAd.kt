/*
 * Holds one saved ad for app use: the saved entry's own id and note, plus the ad's id, title,
 * dates, prices, highlight style and image selector.
 */
package com.welvenor.android.adio.savedads

import com.welvenor.android.adio.browse.adresults.AdHighlightStyle
import com.welvenor.android.adio.browse.adresults.AdImageVariation
import com.welvenor.android.adio.utils.ClosestItemSelector
import java.util.Date

data class SavedAd(
    val id: String, // ID of saved ad resource, not the ad contained.
    val note: String,
    val adId: String,
    val title: String,
    val dateCreated: Date,
    val dateOfExpiration: Date,
    val price: Float?,
    val primaryPrice: String?,
    val secondaryPrice: String?,
    val style: AdHighlightStyle,
    val imageVariationLinkList: ClosestItemSelector<AdImageVariation>
)
