/*
 * Builds the JSON:API converter factories that Retrofit uses: a general one that registers the ad,
 * category, search, saved-ad, review, registration and form resource types, and a "form" one that
 * knows only form structure and layout. Both read resources through the injected ObjectMapper.
 */
package com.welvenor.android.adio.di

import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategoryResource
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource
import com.welvenor.android.adio.adprocessing.review.UserReview
import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.browse.adresults.AdImage
import com.welvenor.android.adio.browse.adresults.AdResponse
import com.welvenor.android.adio.browse.adresults.ImageVariationResponse
import com.welvenor.android.adio.browse.categories.CategoryHierarchyItem
import com.welvenor.android.adio.browse.search.SearchSuggestionResource
import com.welvenor.android.adio.category.CategoryMapItem
import com.welvenor.android.adio.forms.FormResource
import com.welvenor.android.adio.forms.builder.FormStructure
import com.welvenor.android.adio.forms.choice.Choice
import com.welvenor.android.adio.forms.structure.layout.FormLayout
import com.welvenor.android.adio.registration.chooser.RegistrationChooserDataResource
import com.welvenor.android.adio.savedads.SavedAdResource
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class JsonApiModule {

    @Provides
    fun provideJsonApiConverterFactory(objectMapper: ObjectMapper): JSONAPIConverterFactory {
        // ResourceConverter maps only the classes passed here, so any new JSON:API model type that
        // responses must be read into has to be added to this list.
        val converter = ResourceConverter(objectMapper, CategoryHierarchyItem::class.java,
            SearchSuggestionResource::class.java, SavedAdResource::class.java,
            AdResponse::class.java, AdImage::class.java, ImageVariationResponse::class.java,
            Ad::class.java, Choice::class.java,
            CategoryMapItem::class.java,
            SelectionTrackingResource::class.java,
            UserReview::class.java,
            AdCategoryResource::class.java,
            RegistrationChooserDataResource::class.java,
            FormResource::class.java
        )

        // ALLOW_UNKNOWN_INCLUSIONS lets the converter skip included resources whose type is not
        // registered instead of failing the whole response.
        converter.enableDeserializationOption(
            DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS
        )

        return JSONAPIConverterFactory(converter)
    }

    /**
     * Named "form" to keep it apart from the unqualified factory; only FormStructure and
     * FormLayout are registered, so this converter cannot read the general resource types.
     */
    @Provides
    @Named("form")
    fun provideFormJsonApiConverterFactory(objectMapper: ObjectMapper): JSONAPIConverterFactory {
        val converter = ResourceConverter(objectMapper, FormStructure::class.java,
            FormLayout::class.java)
        converter.enableDeserializationOption(
            DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS
        )
        return JSONAPIConverterFactory(converter)
    }
}
