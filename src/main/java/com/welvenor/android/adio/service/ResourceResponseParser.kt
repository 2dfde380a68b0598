/*
 * Builds two body converters from one Retrofit instance at construction and hands them to ApiUtils
 * helpers. Resource errors are read as ApiError, and ad-processing errors are read as
 * ProcessErrorResponse.
 */
package com.welvenor.android.adio.service

import com.welvenor.android.adio.adprocessing.ProcessErrorResponse
import com.welvenor.android.adio.utils.ApiUtils
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class ResourceResponseParser(retrofitResource: Retrofit) {
        private val resourceConverter: Converter<ResponseBody, ApiError>
                = retrofitResource.responseBodyConverter(ApiError::class.java, arrayOf())
        private val adProcessingConverter: Converter<ResponseBody, ProcessErrorResponse>
                = retrofitResource.responseBodyConverter(ProcessErrorResponse::class.java, arrayOf())

        fun parseResource(response: Response<*>) = ApiUtils.parseApiError(resourceConverter, response)

        /**
         * This goes through the upload-response helper rather than parseApiError, paired with the
         * ProcessErrorResponse converter.
         */
        fun parseAdProcessing(response: Response<*>) = ApiUtils.parseUploadResponse(adProcessingConverter, response)
}
