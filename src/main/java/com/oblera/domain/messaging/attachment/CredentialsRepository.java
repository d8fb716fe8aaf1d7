/*
 * Fetches credentials for a user and content type by running one query against a list of data
 * sources through a repository-pattern helper. The constructors take one source or a list, and
 * getCredentials wraps the per-source call in an executor that the helper runs against those
 * sources.
 */
package com.oblera.domain.messaging.attachment;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public final class CredentialsRepository {

    private final List<CredentialsDataSource> dataSources;

    private final MessagingRepositoryPattern repositoryPattern;

    public CredentialsRepository(CredentialsDataSource dataSources) {
        // The one source is wrapped in an immutable singleton list.
        this(Collections.singletonList(dataSources));
    }

    public CredentialsRepository(List<? extends CredentialsDataSource> dataSources) {
        // The caller's list is stored without copying, so later changes to it are seen here.
        this.dataSources = (List<CredentialsDataSource>) dataSources;
        this.repositoryPattern = new MessagingRepositoryPattern();
    }

    public final Single<CredentialsDTO> getCredentials(final String userId, final String contentType) {
        return repositoryPattern
                .executeSingleQuery(dataSources, new MessagingRepositoryPattern.QueryExecutor<CredentialsDataSource, CredentialsDTO>() {
                    @Override
                    public Observable<CredentialsDTO> query(CredentialsDataSource dataSource) {
                        return dataSource.getCredentials(userId, contentType);
                    }
                });
    }
}
