/*
 * Static helpers for Retrofit calls: they build HTTP Authorization header values and turn a failed
 * response's error body into a typed error object. Both parsers share logParseError and return
 * null instead of throwing.
 */
package com.welvenor.android.adio.utils;

import android.util.Base64;

import com.welvenor.android.adio.adprocessing.ProcessErrorResponse;
import com.welvenor.android.adio.service.ApiError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ApiUtils {

    public static String basicAuth(String username, String password) {
        String credentials = username + ":" + password;

        // NO_WRAP keeps the Base64 output on one line with no trailing newline, which a header
        // value needs; getBytes() uses the platform default charset.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        return auth;
    }

    public static String bearerAuth(String token) {
        return "Bearer " + token;
    }

    /**
     * If the converter throws NullPointerException or IOException, the response is logged and null
     * is returned, so callers must handle a null ApiError.
     */
    public static ApiError parseApiError(Converter<ResponseBody, ApiError> converter, Response<?> response) {
        ApiError apiError = null;

        try {
            apiError = converter.convert(response.errorBody());
        } catch (NullPointerException | IOException e) {
            logParseError(response);
        }

        return apiError;
    }

    /**
     * Same flow as parseApiError but for upload error bodies; null is returned on a conversion
     * failure.
     */
    public static ProcessErrorResponse parseUploadResponse(Converter<ResponseBody, ProcessErrorResponse> converter, Response<?> response) {
        ProcessErrorResponse errorResponse = null;

        try {
            errorResponse = converter.convert(response.errorBody());
        } catch (NullPointerException | IOException e) {
            logParseError(response);
        }

        return errorResponse;
    }

    private static void logParseError(Response<?> response) {
        timber.log.Timber.w("Error parsing response: %s", response.toString());
    }
}
