/*
 * Wires the custom parsers: the aggregations deserializer gets the Jackson ObjectMapper, and the
 * Gson-based FormElementFactory is wrapped by FormElementDeserializer, while FormDeserializer is
 * built with no dependencies.
 */
package com.welvenor.android.adio.di

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer
import com.welvenor.android.adio.forms.FormDeserializer
import com.welvenor.android.adio.forms.builder.FormElementDeserializer
import com.welvenor.android.adio.forms.builder.FormElementFactory
import dagger.Module
import dagger.Provides

@Module
class DeserializerModule {
    @Provides
    fun provideAggregationsDeserializer(objectMapper: ObjectMapper) =
        AggregationsDeserializer(objectMapper)
    @Provides
    fun provideFormElementParser(constraintsGson: Gson) =
        FormElementFactory(constraintsGson)

    /**
     * FormElementDeserializer takes the factory as its only constructor argument;
     * ObjectMapperModule registers the result for FallbackElement, just as GsonModule registers
     * the factory itself with Gson.
     */
    @Provides
    fun provideFormElementDeserializer(formElementDeserializer: FormElementFactory) =
        FormElementDeserializer(formElementDeserializer)

    @Provides
    fun provideFormFactory() = FormDeserializer()
}
