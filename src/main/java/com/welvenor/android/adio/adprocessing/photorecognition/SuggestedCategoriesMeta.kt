/*
 * Optional subtitle for the photo recognition screen, null when absent.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

data class SuggestedCategoriesMeta(val photoRecognitionSubtitle: String? = null)
