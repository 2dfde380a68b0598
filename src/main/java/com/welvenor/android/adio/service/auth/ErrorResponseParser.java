/*
 * Turns an error body into an ErrorResponse with the converter that the given Retrofit instance
 * has for that type, looked up once at construction.
 */
package com.welvenor.android.adio.service.auth;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ErrorResponseParser {

    private final Converter<ResponseBody, ErrorResponse> converter;

    public ErrorResponseParser(Retrofit retrofit) {
        this.converter =
            retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
    }

    public ErrorResponse parse(ResponseBody errorBody) {
        // Stays null when conversion throws, and SessionManager answers that case with a default
        // message.
        ErrorResponse error = null;
        try {
            error = converter.convert(errorBody);
        } catch (IOException e) {
        }

        return error;
    }
}
