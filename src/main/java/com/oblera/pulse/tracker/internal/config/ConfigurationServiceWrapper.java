package com.oblera.pulse.tracker.internal.config;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.repository.Configuration;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns a ConfigurationService call into a blocking fetch that yields a Configuration or null.
 * fetchConfiguration prepares the call, runs it on the calling thread and parses the response, and
 * any failure along the way becomes null.
 */
class ConfigurationServiceWrapper {

    @NonNull private final ConfigurationService service;

    ConfigurationServiceWrapper(@NonNull ConfigurationService service) {
        this.service = service;
    }

    @Nullable private Response<Configuration> obtainResponse(@NonNull Call<Configuration> configurationCall) {
        try {
            // execute() blocks the caller until the response arrives. Any exception, such as an
            // I/O error, is swallowed and reported as a null response.
            return configurationCall.execute();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable private Configuration parseResponse(@Nullable Response<Configuration> response) {
        // A null response or a non-2xx status both give null. Only a successful status reaches the
        // body.
        if(response != null && response.isSuccessful()) {
            Configuration body = response.body();

            if(body == null) {
                try {
                    Log.w("PULSE", "Got response from configuration server " +
                            "but can't parse it. Either server is broken, " +
                            "or Proguard is misconfigured.");
                } catch (Exception e) {
                    // NOP
                }
            }
            return body;
        } else {
            // Server is broken?
            return null;
        }
    }

    @NonNull private Call<Configuration> prepareCall() {
        return service.configuration();
    }

    @Nullable public Configuration fetchConfiguration() {
        Call<Configuration> call = prepareCall();
        Response<Configuration> response = obtainResponse(call);
        return parseResponse(response);
    }
}
