package com.oblera.pulse.tracker.internal.config;

import com.oblera.pulse.tracker.internal.repository.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;

/** The Pulse configuration service: where the identity service and data collector are. */
interface ConfigurationService {

    @GET(".")
    Call<Configuration> configuration();
}
