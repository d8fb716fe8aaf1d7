package com.oblera.spt.tracking.sdk.rest.service;

/**
 * Used as a wrapper to retrofit callback with the aim of avoiding importing the lib everywhere
 */
public abstract class SDKResponse {

    /**
     * Status code of the HTTP response. It is reached both on success and through
     * SDKError.getResponse().
     */
    public abstract int getStatus();
}
