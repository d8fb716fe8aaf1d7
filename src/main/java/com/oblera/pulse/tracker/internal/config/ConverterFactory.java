/*
 * Lets Retrofit read a Configuration out of a response body that holds a map of named
 * configurations. The factory claims only the Configuration response type. It gets the next
 * converter to parse the whole body as a name-to-Configuration map and wraps that converter in
 * ResponseConverter, which picks the entry for the configuration name given at construction.
 */
package com.oblera.pulse.tracker.internal.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.repository.Configuration;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

class ConverterFactory extends Converter.Factory {

    @NonNull private final String configurationName;

    ConverterFactory(@NonNull String configurationName) {
        this.configurationName = configurationName;
    }

    @Nullable @Override
    public Converter<ResponseBody, Configuration> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit moves
        // on to later factories such as Gson.
        if (type == null || type != Configuration.class) return null;
        if (retrofit == null) return null;

        Converter<ResponseBody, ConfigurationEnvelope> next = retrofit.nextResponseBodyConverter(this, ConfigurationEnvelope.class, annotations);
        return new ResponseConverter(next, configurationName);
    }

    static class ResponseConverter implements Converter<ResponseBody, Configuration> {

        @NonNull private final Converter<ResponseBody, ConfigurationEnvelope> delegate;
        @NonNull private final String configurationName;

        ResponseConverter(@NonNull Converter<ResponseBody, ConfigurationEnvelope> converter, @NonNull String configurationName) {
            this.delegate = converter;
            this.configurationName = configurationName;
        }

        @Nullable @Override
        public Configuration convert(ResponseBody value) throws IOException {
            ConfigurationEnvelope configurationEnvelope = this.delegate.convert(value);
            if(configurationEnvelope != null) {
                // For example, a body parsed into entries "a" and "b" with configurationName "b"
                // returns the "b" Configuration. If no entry has that name, the map lookup returns
                // null.
                return configurationEnvelope.get(configurationName);
            } else {
                return null;
            }
        }
    }

    /** This class is necessary since the configuration response from the server can't be directly parsed into a
     * Configuration */
    private static class ConfigurationEnvelope extends HashMap<String, Configuration> {
        @Override
        public String toString() {
            return "ConfigurationEnvelope" + super.toString();
        }
    }
}
