package com.welvenor.android.adio.browse.addetails.sharelink

/**
 * This class knows how to generate share link for ad details
 */
class AdShareLinkCreator {
    data class Params(val adId: String)

    @Throws(IllegalArgumentException::class)
    fun createShareLink(params: Params): AdShareLink {
        /**
         * Whitespace-only ids count as blank and throw, so every link carries a real ad id.
         */
        if (params.adId.isBlank()) throw IllegalArgumentException("Ad id should not be blank!")

        return AdShareLink("www.classifieds.example?ctl=display_ad&ad_id=${params.adId}")
    }
}
