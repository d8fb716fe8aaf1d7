/*
 * Implements IntegrationAuthDataSource by forwarding each request to the Retrofit interface
 * IntegrationAuthApiRest and converting the IntegrationAuthApiResult it emits into an
 * IntegrationAuthDTO. Both collaborators are injected through the constructor and held in final
 * fields, and the class keeps no other state between calls.
 */
package com.oblera.domain.messaging.repositories.source.integration;

public final class IntegrationAuthApiClient implements com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthDataSource {
    private final com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiRest integrationAuthApiRest;
    private final com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper integrationAuthDTOMapper;
    
    public IntegrationAuthApiClient(
    com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiRest integrationAuthApiRest,
    com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper integrationAuthDTOMapper) {
        super();
        this.integrationAuthApiRest = integrationAuthApiRest;
        this.integrationAuthDTOMapper = integrationAuthDTOMapper;
    }
    
    @java.lang.Override()
    public io.reactivex.Observable<com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO> getIntegrationFlowUrl(
    java.lang.String userId,
    com.oblera.domain.messaging.repositories.source.integration.GetIntegrationAuthTokenRequest getIntegrationAuthTokenRequest) {
        // The mapper object itself is the RxJava map function, so each API result is converted as
        // it arrives; an error from the REST call, or one thrown by the mapper, reaches
        // subscribers as onError.
        return integrationAuthApiRest.getIntegrationFlowUrl(userId, getIntegrationAuthTokenRequest)
                .map(integrationAuthDTOMapper);
    }
}
