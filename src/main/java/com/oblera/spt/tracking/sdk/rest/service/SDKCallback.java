package com.oblera.spt.tracking.sdk.rest.service;

/**
 * Used as a wrapper to retrofit callback with the aim of avoiding importing the lib everywhere
 *
 * @param <T> expected object on the response.
 */
public abstract class SDKCallback<T> {

    /**
     * Successful HTTP response.
     *
     * @param responseObject the de-serialized response body.
     * @param response the raw response object.
     */
    public abstract void success(T responseObject, SDKResponse response);

    /**
     * Unsuccessful execution of the request.
     *
     * @param error error that occurred executing the HTTP request.
     */
    public abstract void failure(SDKError error);
}
