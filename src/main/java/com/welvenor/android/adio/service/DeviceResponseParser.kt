/*
 * Turns an error response from the device Retrofit instance into an ApiError, using a body
 * converter built once at construction and handed to ApiUtils.parseApiError.
 */
package com.welvenor.android.adio.service

import com.welvenor.android.adio.utils.ApiUtils
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class DeviceResponseParser(retrofitDevice: Retrofit) {
    private val deviceConverter: Converter<ResponseBody, ApiError>
            = retrofitDevice.responseBodyConverter(ApiError::class.java, arrayOf())

    fun parseDevice(response: Response<*>) = ApiUtils.parseApiError(deviceConverter, response)
}
