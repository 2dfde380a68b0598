/*
 * Dagger bindings that put the form feature together. The API, either Retrofit or the stub, goes
 * with FormResourceMapper into FormRepositoryImpl. The repository goes into FormUseCase, which
 * runs on the worker scheduler and delivers results on the UI scheduler. The use case goes into
 * FormPresenterImpl.
 */
package com.welvenor.android.adio.forms

import com.welvenor.android.adio.common.scheduler.SchedulerProvider
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider
import com.welvenor.android.adio.forms.FormContract.FormPresenter
import com.welvenor.android.adio.forms.builder.FormElementConverter
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides Form dependencies
 */
@Module
class FormModule {
    @Provides
    fun provideFormResourceMapper(
        formElementResourceMapper: FormElementConverter
    ) = FormResourceMapper(
        formElementResourceMapper
    )

    /**
     * Argument order matters: the work scheduler comes first, then the scheduler that delivers
     * results.
     */
    @Provides
    fun provideGetFormUseCase(
        executionThread: SchedulerProvider,
        postExecutionThread: UiSchedulerProvider,
        repository: FormRepository2
    ) = FormUseCase(
        executionThread.scheduler,
        postExecutionThread.scheduler,
        repository
    )

    @Provides
    fun provideFormRepository(
        resourceApi: FormResourceApi,
        formResourceMapper: FormResourceMapper
    ): FormRepository2 = FormRepositoryImpl(
        resourceApi,
        formResourceMapper
    )

    @Provides
    fun provideFormPresenter(
        getFormUseCase: FormUseCase
    ): FormPresenter = FormPresenterImpl(getFormUseCase)

    /**
     * useMock picks the stub. Dagger still builds the stub and resolves Retrofit before the
     * choice, because it supplies every parameter.
     */
    @Provides
    fun provideFormResourceApi(
        retrofit: Retrofit,
        useMock: Boolean,
        mockFormResourceApi: FormResourceApiStub
    ): FormResourceApi =
        if (useMock) mockFormResourceApi else retrofit.create(FormResourceApi::class.java)

    @Provides
    fun provideMockFormResourceApi(): FormResourceApiStub =
        FormResourceApiStub()
}
