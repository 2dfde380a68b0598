/*
 * Holds the display strings, image URL and background colour for one saved ad row. A caller fills
 * these in one field at a time after construction. Equality, hashing and toString cover every
 * field except selected.
 */
package com.welvenor.android.adio.savedads

class SavedAdPresentable() {
    var adId: String? = null
    var adPlacementDate: String? = null
    var title: String? = null
    var bottomTextPrimary: String? = null
    var bottomTextSecondary: String? = null
    var savedAdNote: String? = null
    var adImageUrl: String? = null
    /**
     * Starts at 0 until a caller assigns a colour.
     */
    var backgroundColor: Int = 0
    /**
     * Toggling this leaves equals, hashCode and toString unchanged.
     */
    var selected: Boolean = false

    /**
     * Compares the same eight fields that hashCode mixes. Two rows that differ only in selected
     * therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedAdPresentable) return false

        if (adId != other.adId) return false
        if (adPlacementDate != other.adPlacementDate) return false
        if (title != other.title) return false
        if (bottomTextPrimary != other.bottomTextPrimary) return false
        if (bottomTextSecondary != other.bottomTextSecondary) return false
        if (savedAdNote != other.savedAdNote) return false
        if (adImageUrl != other.adImageUrl) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Uses the multiply-by-31 pattern, with a null field counting as 0. With only adId set, the
     * result is adId.hashCode() times 31 to the seventh power, in wrapping Int arithmetic. Every
     * field is a var, so the hash changes whenever a field changes.
     */
    override fun hashCode(): Int {
        var result = adId?.hashCode() ?: 0
        result = 31 * result + (adPlacementDate?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (bottomTextPrimary?.hashCode() ?: 0)
        result = 31 * result + (bottomTextSecondary?.hashCode() ?: 0)
        result = 31 * result + (savedAdNote?.hashCode() ?: 0)
        result = 31 * result + (adImageUrl?.hashCode() ?: 0)
        result = 31 * result + backgroundColor
        return result
    }

    override fun toString(): String {
        return "SavedAdPresentable(adId=$adId, adPlacementDate=$adPlacementDate, title=$title, " +
            "bottomTextPrimary=$bottomTextPrimary, bottomTextSecondary=$bottomTextSecondary, " +
            "savedAdNote=$savedAdNote, adImageUrl=$adImageUrl, backgroundColor=$backgroundColor)"
    }
}
