/*
 * Provides a FormElementConverter and builds FormBuilder on top of it; neither provider is scoped,
 * so each FormBuilder request also creates a new converter.
 */
package com.welvenor.android.adio.di

import com.welvenor.android.adio.forms.builder.FormBuilder
import com.welvenor.android.adio.forms.builder.FormElementConverter
import dagger.Module
import dagger.Provides

@Module
class FormElementModule {

    @Provides
    fun provideFormElementResourceMapper() = FormElementConverter()

    @Provides
    fun provideFormElementResources(formElementResourceMapper: FormElementConverter): FormBuilder =
        FormBuilder(formElementResourceMapper)
}
