package com.oblera.domain.messaging.repositories.model.dto;

import c.f.b.k;

/**
 * Immutable: flowUrl is final and has no setter.
 */
public final class IntegrationAuthDTO {

    private final String flowUrl;
    public final String getFlowUrl() {
        return this.flowUrl;
    }

    public IntegrationAuthDTO(String flowUrl) {
        k.b(flowUrl, "flowUrl");
        this.flowUrl = flowUrl;
    }
}
