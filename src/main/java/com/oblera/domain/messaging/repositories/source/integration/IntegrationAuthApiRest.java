/*
 * Declares for Retrofit the POST call that asks for a third-party integration auth flow for a
 * user, placing the user id in the path and sending the token request as the JSON body.
 */
package com.oblera.domain.messaging.repositories.source.integration;

public abstract interface IntegrationAuthApiRest {
    /**
     * Matches the {userId} placeholder name in the endpoint path.
     */
    public static final java.lang.String USER_ID = "userId";
    public static final com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiRest.Companion Companion = new Companion();
    
    /**
     * Retrofit URL-encodes the userId path value by default before putting it into the URL.
     */
    @retrofit2.http.POST(value = "api/hal/{userId}/thirdpartyintegrations/auth")
    public abstract io.reactivex.Observable<com.oblera.domain.messaging.repositories.model.api.IntegrationAuthApiResult> getIntegrationFlowUrl(@retrofit2.http.Path(value = "userId")
    java.lang.String userId, @retrofit2.http.Body()
    com.oblera.domain.messaging.repositories.source.integration.GetIntegrationAuthTokenRequest getIntegrationAuthTokenRequest);
    
    public static final class Companion {
        public static final java.lang.String USER_ID = "userId";
        
        private Companion() {
            super();
        }
    }
}
