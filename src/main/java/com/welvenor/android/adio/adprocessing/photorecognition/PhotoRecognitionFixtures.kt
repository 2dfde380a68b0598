/*
 * Builds sample data for photo recognition: a selection tracking resource, category resources, a
 * texts map and a review. Every category comes from createFixtureResource, so ids and titles
 * follow the index. Each call returns fresh objects.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.adprocessing.review.UserReview
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResourceMeta

class PhotoRecognitionFixtures private constructor() {

    companion object {
        /**
         * Used as an inclusive upper bound, so 9 gives ten suggested categories with ids "0" to
         * "9".
         */
        private var fixtureCount = 9

        @JvmStatic
        fun createSampleParams(): SelectionTrackingResource {
            val list = (0..fixtureCount).map { createFixtureResource(it) }

            val selectionTrackingResource = SelectionTrackingResource().apply {
                suggestedCategories = list
                // Has the same id and title as the first suggestion, but it is a separate
                // instance.
                chosenCategory = createFixtureResource(0)
                ad = createSampleAd("123")
                // Passes true into the meta's single constructor argument.
                meta = SelectionTrackingResourceMeta(true)
            }

            return selectionTrackingResource
        }

        @JvmStatic
        fun createSampleResources(): List<AdCategoryResource> {
            // Returns three resources with ids "0", "1" and "2".
            return (0..2).map { createFixtureResource(it) }
        }

        @JvmStatic
        fun createSampleTexts(): Map<String, Any> {
            return hashMapOf(
                    "photoRecognitionSubtitle" to "Take a photo or pick photo\n from gallery and we will\n suggest you category")
        }

        /**
         * For example, i = 4 gives id "4" and title "title 4", with both leaf and supported set to
         * true.
         */
        fun createFixtureResource(i: Int): AdCategoryResource {
            val adCategoryResource = AdCategoryResource("title $i", true, true)
            adCategoryResource.setId("" + i)

            return adCategoryResource
        }

        @JvmStatic
        fun createSampleReview(): UserReview {
            return UserReview().apply {
                // The rating is stored as the string "5", not as a number.
                rating = "5"
                description = "Desc"
            }
        }

        /**
         * Returns an Ad with only its id set, so every other field keeps its default.
         */
        private fun createSampleAd(s: String): Ad {
            val ad = Ad()
            ad.setId(s)

            return ad
        }
    }
}
