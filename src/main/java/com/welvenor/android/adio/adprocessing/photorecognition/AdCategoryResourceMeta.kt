/*
 * Meta object of a category resource, where breadcrumbs stays null when absent.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.fasterxml.jackson.annotation.JsonProperty

data class AdCategoryResourceMeta constructor(@param:JsonProperty("breadcrumbs") val breadcrumbs: String? = null)
