/*
 * Names the ad results page as either a browse or a search page.
 */
package com.welvenor.android.adio.browse.tracking

/**
 * Page names of the ad results screen, sent by their names.
 */
enum class AdResultsPage {
    AD_RESULTS_BROWSE,
    AD_RESULTS_SEARCH
}
