package com.oblera.spt.tracking.sdk.rest.service;

/**
 * Used as a wrapper to retrofit callback with the aim of avoiding importing the lib everywhere
 */
public abstract class SDKError {

    /**
     * HTTP response.
     */
    public abstract SDKResponse getResponse();

    /** Human-readable error message. */
    public abstract String getMessage();
}
