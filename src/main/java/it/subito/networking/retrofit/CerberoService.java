package it.subito.networking.retrofit;

import g.b_2;

import retrofit.client.Response;
import retrofit.http.GET;

public interface CerberoService {

    /**
     * Returns the raw Response, so callers inspect status and body themselves.
     */
    @GET("/deprecate")
    b_2<Response> deprecation();

}
