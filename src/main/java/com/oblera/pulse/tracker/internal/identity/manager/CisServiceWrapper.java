/*
 * Runs one identity lookup against the CIS service synchronously and returns either the parsed
 * Identity or null. fetchIdentity builds the Retrofit call, executes it on the calling thread and
 * then filters the response. A thrown exception, a non-success HTTP status and an empty body all
 * become null for the caller.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.repository.Identity;

import retrofit2.Call;
import retrofit2.Response;

class CisServiceWrapper {

    @NonNull
    private final CisService service;


    CisServiceWrapper(@NonNull CisService service) {
        this.service = service;
    }


    @Nullable
    public Identity fetchIdentity(@NonNull Identity input) {
        final Call<Identity> call = prepareCall(input);
        final Response<Identity> response = obtainResponse(call);
        return parseResponse(response);
    }


    @Nullable
    private Response<Identity> obtainResponse(@NonNull Call<Identity> call) {
        try {
            // execute() blocks the current thread until the response arrives; any exception it
            // throws, such as a network failure, is swallowed and turned into a null response.
            return call.execute();
        } catch (Exception e) {
            return null;
        }
    }


    @Nullable
    private Identity parseResponse(@Nullable Response<Identity> response) {
        if (response == null || !response.isSuccessful()) {
            return null;
        }

        final Identity body = response.body();
        // A successful status with a null body happens when ResponseConverter rejects the payload
        // and returns null; the result is still null, only logged here.
        if (body == null) {
            try {
                Log.w("PULSE", "Got response from CIS server but can't parse it. Either server is broken, or Proguard is misconfigured.");
            } catch (Exception ignored) {}
        }
        return body;
    }


    @NonNull
    private Call<Identity> prepareCall(@NonNull Identity input) {
        return service.identify(input);
    }

}
