/*
 * Immutable holder for one flow URL; the constructor rejects a null value through a Kotlin runtime
 * check before storing it.
 */
package com.oblera.domain.messaging.repositories.model.dto;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrationAuthDTO {

    private final String flowUrl;
    public final String getFlowUrl() {
        return this.flowUrl;
    }

    public IntegrationAuthDTO(String flowUrl) {
        Intrinsics.checkParameterIsNotNull(flowUrl, "flowUrl");
        this.flowUrl = flowUrl;
    }
}
