package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.repository.Identity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The identity service (CIS): sends what the device knows, answers with the merged identity. */
interface CisService {

    @POST(".")
    Call<Identity> identify(@Body Identity input);
}
