/*
 * Creates Jackson ObjectMappers that ignore unknown JSON properties; the main one also plugs in
 * custom deserializers for fallback form elements, aggregation configs and form layout resources
 * through a SimpleModule.
 */
package com.welvenor.android.adio.di

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationConfigs
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer
import com.welvenor.android.adio.forms.FormDeserializer
import com.welvenor.android.adio.forms.FormResource
import com.welvenor.android.adio.forms.builder.FormElementDeserializer
import com.welvenor.android.adio.forms.filter.FallbackElement
import dagger.Module
import dagger.Provides

@Module
class ObjectMapperModule {

    @Provides
    fun provideObjectMapper(formElementDeserializer: FormElementDeserializer,
                            aggregationsDeserializer: AggregationsDeserializer): ObjectMapper {
        // Calling createBaseObjectMapper directly, not through Dagger, yields a fresh mapper, so
        // registering the module below leaves separately provided base mappers untouched.
        val mapper = createBaseObjectMapper()
        val module = SimpleModule()
        module.addDeserializer(FallbackElement::class.java, formElementDeserializer)
        module.addDeserializer(AggregationConfigs::class.java, aggregationsDeserializer)
        // FormDeserializer is constructed here instead of injected, so the instance from
        // DeserializerModule.provideFormFactory is not the one Jackson uses.
        module.addDeserializer(FormResource.LayoutResource::class.java, FormDeserializer())

        mapper.registerModule(module)

        return mapper
    }

    @Provides
    fun createBaseObjectMapper(): ObjectMapper {
        val mapper = ObjectMapper()
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

        return mapper
    }
}
