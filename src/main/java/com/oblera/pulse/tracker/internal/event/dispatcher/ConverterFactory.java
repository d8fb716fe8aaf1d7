/*
 * Turns a Batch used as a Retrofit request body into a JSON request body, and declines every other
 * body type.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Custom body converter in order to only permit sending events objects to the data collector.
 */
class ConverterFactory extends Converter.Factory {

    static final MediaType APPLICATION_JSON = MediaType.parse("application/json");

    @Override
    @Nullable
    public Converter<Batch, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // Returning null tells Retrofit this factory cannot handle the type, so any other body
        // type is left to other converters.
        if (null != type && type == Batch.class) {
            return new RequestConverter();
        }

        return null;
    }

    static class RequestConverter implements Converter<Batch, RequestBody> {

        @Override
        @NonNull
        public RequestBody convert(@NonNull Batch value) throws IOException {
            // A single event is sent as its bare body and several as a bracketed comma-joined
            // array; for example, bodies A and B become [A,B].
            String json = value.getJsonString();
            return RequestBody.create(APPLICATION_JSON, json);
        }
    }
}
