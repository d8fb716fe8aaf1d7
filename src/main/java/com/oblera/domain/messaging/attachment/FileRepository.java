/*
 * Fetches and uploads message attachments by handing a list of file data sources to a shared
 * repository pattern. Each public method builds two callbacks. One is a query that asks a single
 * source to fetch or upload. The other is a populator that feeds a result back into a source as a
 * MessageWithAttachment. Which sources are queried or populated, and in what order, is decided
 * inside executeQuery.
 */
package com.oblera.domain.messaging.attachment;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.download.FileDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.MessageWithAttachment;

import io.reactivex.Observable;

import java.util.List;

public final class FileRepository {
    private final List<FileDataSource> dataSources;
    private final MessagingRepositoryPattern repositoryPattern;

    public FileRepository(List<? extends FileDataSource> dataSources, MessagingRepositoryPattern repositoryPattern) {
        // The wildcard list is cast to List<FileDataSource> so that it matches the element type
        // both callback interfaces are declared with.
        this.dataSources = (List<FileDataSource>) dataSources;
        this.repositoryPattern = repositoryPattern;
    }

    /**
     * userId, message and forceToDownload are captured by the query callback and passed unchanged
     * to whichever source it is called on.
     */
    public final Observable<Boolean> fetchFile(final String userId, final MessageWithAttachment message, final boolean forceToDownload) {
        Observable<Boolean> observable = repositoryPattern.executeQuery(dataSources,
                new MessagingRepositoryPattern.QueryExecutor<FileDataSource, MessageWithAttachment>() {
                    @Override
                    public final Observable<MessageWithAttachment> query(FileDataSource source) {
                        return source.fetchFile(userId, message, forceToDownload);
                    }
                },
                new MessagingRepositoryPattern.QueryPopulator<FileDataSource, MessageWithAttachment>() {
                    @Override
                    public final void populate(FileDataSource source, MessageWithAttachment attachment) {
                        source.populate(attachment);
                    }
                })
                .map(ignored -> true);
        return observable;
    }

    public final Observable<MessageModel> uploadFile(final CredentialsDTO credentialsDTO, final MessageModel message) {
        Observable<MessageModel> observable = repositoryPattern.executeQuery(dataSources,
                new MessagingRepositoryPattern.QueryExecutor<FileDataSource, MessageModel>() {
                    @Override
                    public final Observable<MessageModel> query(FileDataSource source) {
                        return source.uploadFile(credentialsDTO, message);
                    }
                },
                new MessagingRepositoryPattern.QueryPopulator<FileDataSource, MessageModel>() {
                    @Override
                    public final void populate(FileDataSource source, MessageModel model) {
                        // The source's populate takes a MessageWithAttachment, so a model of any
                        // other runtime type throws ClassCastException here.
                        source.populate((MessageWithAttachment) model);
                    }
                });
        return observable;
    }
}
