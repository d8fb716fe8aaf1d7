/*
 * Abstracts fetching a user's integration auth flow as an Observable of IntegrationAuthDTO;
 * IntegrationAuthApiClient implements it over REST.
 */
package com.oblera.domain.messaging.repositories.source.integration;

public abstract interface IntegrationAuthDataSource {
    
    public abstract io.reactivex.Observable<com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO> getIntegrationFlowUrl(
    java.lang.String userId,
    com.oblera.domain.messaging.repositories.source.integration.GetIntegrationAuthTokenRequest getIntegrationAuthTokenRequest);
}
