/*
 * Indexes a set of saved ads by the id of the ad they hold. Equality and hashing depend only on
 * the source set.
 */
package com.welvenor.android.adio.savedads

class SavedAds(
    private val savedAdsCache: Set<SavedAd>
) {
    val adIds: MutableSet<String> = HashSet()
    val adsById: MutableMap<String, SavedAd> = HashMap()

    init {
        for (savedAd in savedAdsCache) {
            adIds.add(savedAd.adId)
            // Two saved ads with the same adId leave one entry in adIds. The one iterated later
            // replaces the earlier one in adsById.
            adsById[savedAd.adId] = savedAd
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedAds) return false

        if (savedAdsCache != other.savedAdsCache) return false

        return true
    }

    override fun hashCode(): Int {
        return savedAdsCache.hashCode()
    }

    override fun toString(): String {
        return "SavedAds(savedAdsCache=$savedAdsCache)"
    }
}
