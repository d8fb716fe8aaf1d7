/*
 * Declares a Retrofit endpoint that posts one log DTO as the request body, with SDK-info and
 * API-key headers.
 */
package com.fenlelia.messaging.core.logger.data;

import com.fenlelia.messaging.core.logger.data.dto.SofLogDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SoftLoggerApiRest {
    static final String HEADER_SDK_INFO = "X-ADV-SDK-INFO";
    static final String HEADER_API_KEY = "X-API-KEY";

    /**
     * The trailing Continuation makes this a Kotlin suspend call seen from Java, so the Object
     * result is either Unit or the coroutine-suspended marker.
     */
    @POST("/tnt/soft-logger/logs")
    Object log(
            @Body @NotNull SofLogDTO logDTO,
            @Header(SoftLoggerApiRest.HEADER_SDK_INFO) @NotNull String sdkInfo,
            @Header(SoftLoggerApiRest.HEADER_API_KEY) @NotNull String apiKey,
            @NotNull Continuation<? super Unit> callback
    );
}
