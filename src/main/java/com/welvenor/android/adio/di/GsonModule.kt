/*
 * Defines three Gson configurations: a form one with adapters for fallback elements and element
 * maps, a default one that reads constraint maps, and a null-serializing one whose FormElement
 * serializer delegates to a plain null-serializing Gson.
 */
package com.welvenor.android.adio.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvenor.android.adio.forms.FormElementMap
import com.welvenor.android.adio.forms.FormElementMapAdapter
import com.welvenor.android.adio.forms.adapters2.FormElement
import com.welvenor.android.adio.forms.adapters2.FormElementSerializer
import com.welvenor.android.adio.forms.builder.FormElementFactory
import com.welvenor.android.adio.forms.filter.FallbackElement
import com.welvenor.android.adio.forms.validation.ConstraintMap
import com.welvenor.android.adio.forms.validation.ConstraintMapDeserializer
import dagger.Module
import dagger.Provides

@Module
class GsonModule {
    /**
     * FormElementFactory is registered as the FallbackElement adapter, so Gson passes each
     * FallbackElement it reads to that factory.
     */
    @Provides
    fun provideFormGson(formElementDeserializer: FormElementFactory): Gson =
        GsonBuilder()
            .registerTypeAdapter(FallbackElement::class.java, formElementDeserializer)
            .registerTypeAdapter(FormElementMap::class.java, FormElementMapAdapter())
            .create()

    @Provides
    fun provideDefaultGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(ConstraintMap::class.java, ConstraintMapDeserializer())
            .create()

    @Provides
    fun provideNullSerializingGson(): Gson {
        // This inner Gson has no FormElement adapter, so FormElementSerializer can delegate to it
        // without re-entering itself; both instances write null fields as JSON null instead of
        // dropping them.
        val serializeNullsGson = GsonBuilder().serializeNulls().create()

        return GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(FormElement::class.java, FormElementSerializer(serializeNullsGson))
            .create()
    }
}
