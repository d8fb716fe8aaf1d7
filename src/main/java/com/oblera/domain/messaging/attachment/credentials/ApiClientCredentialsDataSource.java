/*
 * Fetches attachment credentials for a user and content type through the REST interface and
 * converts each response into a CredentialsDTO. The mapper is created and owned by this instance.
 */
package com.oblera.domain.messaging.attachment.credentials;

import io.reactivex.Observable;

public final class ApiClientCredentialsDataSource implements CredentialsDataSource {
    private final CredentialsApiRest credentialsApiRest;
    private final CredentialsDTOMapper credentialsDTOMapper;

    @Override
    public Observable<CredentialsDTO> getCredentials(String userId, String contentType) {
        // The mapper is applied to each emitted response, and an error from the REST call passes
        // through map unchanged to the subscriber.
        Observable<CredentialsDTO> map = this.credentialsApiRest.getCredentials(userId, contentType).map(this.credentialsDTOMapper);
        return map;
    }

    public ApiClientCredentialsDataSource(CredentialsApiRest credentialsApiRest) {
        this.credentialsApiRest = credentialsApiRest;
        this.credentialsDTOMapper = new CredentialsDTOMapper();
    }
}
