/*
 * Contract for sources that fetch a message's attachment file, store it locally and upload it.
 * DefaultImpls supplies static fallbacks that implementers can delegate to.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.MessageWithAttachment;

import io.reactivex.Observable;

public interface FileDataSource {

    public final class DefaultImpls {
        /**
         * Fallback upload that does nothing and completes empty; the source and both arguments are
         * ignored.
         */
        public static Observable<MessageModel> uploadFile(FileDataSource source, CredentialsDTO credentialsDTO, MessageModel message) {
            Observable<MessageModel> empty = Observable.empty();
            return empty;
        }

        /**
         * Fallback populate with no effect.
         */
        public static void populate(FileDataSource source, MessageWithAttachment message) {
        }
    }

    /**
     * When forceToDownload is true, the disk cache implementation skips its local copy and returns
     * empty.
     */
    Observable<MessageWithAttachment> fetchFile(String userId, MessageWithAttachment messageWithAttachment, boolean forceToDownload);

    void populate(MessageWithAttachment messageWithAttachment);

    Observable<MessageModel> uploadFile(CredentialsDTO credentialsDTO, MessageModel messageModel);
}
