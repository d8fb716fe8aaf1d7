/*
 * Serves message attachments from a local file cache and records the result in the message store.
 * fetchFile looks up the cached file by the attachment's remote path and content type. When the
 * file exists, it attaches it to the message, persists the message and emits it; otherwise it
 * completes empty. populate copies a message's local file into the cache when the cache has none,
 * then persists the message. Both methods share the FileManager for storage and the
 * UpdateMessageDAO for writes, and uploading falls back to the interface default.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.AttachmentTypeWrapper;
import com.oblera.domain.messaging.model.MessageWithAttachment;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin._Assertions;

import timber.log.Timber;

public final class DiskCacheFileDataSource implements FileDataSource {
    private final FileManager fileManager;
    private final UpdateMessageDAO updateMessageDAO;

    @Override
    public Observable<MessageModel> uploadFile(CredentialsDTO credentialsDTO, MessageModel message) {
        // Delegates to the interface default, so this source never uploads and the result always
        // completes with no items.
        return FileDataSource.DefaultImpls.uploadFile(this, credentialsDTO, message);
    }

    @Override
    public Observable<MessageWithAttachment> fetchFile(String userId, MessageWithAttachment message, boolean forceToDownload) {
        // A forced download, or a message without an attachment, skips the cache and reaches the
        // empty result at the end.
        if (!forceToDownload && message.hasAttachment()) {
            AttachmentTypeWrapper attachment = message.getAttachment();
            // hasAttachment is expected to imply a non-null attachment; a null throws here instead
            // of returning empty, and the IOException handler does not catch it.
            if (attachment == null) {
                throw new NullPointerException();
            }
            try {
                FileManager fileManager = this.fileManager;
                String remotePath = attachment.getRemotePath();
                if (remotePath == null) {
                    throw new NullPointerException();
                }
                String contentType = attachment.getContentType();
                if (contentType == null) {
                    throw new NullPointerException();
                }
                // The remote path and content type together identify the cached file; a null
                // result or a file missing from disk falls through to the empty result.
                File file = fileManager.getFile(remotePath, contentType);
                if (file != null) {
                    if (file.exists()) {
                        // The file is attached and the message written to the store at call time,
                        // before anyone subscribes; Observable.just then emits that same message
                        // once.
                        attachment.configureFile(file);
                        updateMessage(message);
                        Observable<MessageWithAttachment> just = Observable.just(message);
                        return just;
                    }
                }
            } catch (IOException e) {
                // An IOException from the lookup is logged and swallowed, ending in the same empty
                // result as a cache miss.
                Timber.e((Throwable) e, "fetchFile (...) IOException");
            }
        }
        Observable<MessageWithAttachment> empty = Observable.empty();
        return empty;
    }

    /**
     * Writes the message through the DAO's atomic execute; both fetchFile and populate rely on it.
     */
    private final void updateMessage(MessageWithAttachment messageModel) {
        this.updateMessageDAO.executeAtomic(messageModel);
    }

    @Override
    public void populate(MessageWithAttachment message) {
        // A message without an attachment is neither cached nor persisted.
        if (message.hasAttachment()) {
            AttachmentTypeWrapper attachment = message.getAttachment();
            if (attachment == null) {
                throw new NullPointerException();
            }
            String remotePath = attachment.getRemotePath();
            if (remotePath == null) {
                throw new NullPointerException();
            }
            String contentType = attachment.getContentType();
            if (contentType == null) {
                throw new NullPointerException();
            }
            try {
                // The file is copied only when the cache has no entry for this path and type and
                // the message carries a local file; otherwise nothing is saved.
                if (!this.fileManager.exist(remotePath, contentType) && message.hasFile()) {
                    // Kotlin-style assertion, active only when assertions are enabled
                    boolean hasFile = message.getFile() != null;
                    if (_Assertions.ENABLED && !hasFile) {
                        throw new AssertionError("Assertion failed");
                    }
                    FileManager fileManager = this.fileManager;
                    File file = message.getFile();
                    if (file == null) {
                        throw new NullPointerException();
                    }
                    fileManager.save(remotePath, contentType, (InputStream) new FileInputStream(file));
                }
                // The message is persisted whether or not a copy was made, but not when save
                // throws an IOException, because that jumps straight to the catch.
                updateMessage(message);
            } catch (IOException e) {
                Timber.e((Throwable) e, "populate (...) IOException");
            }
        }
    }

    public DiskCacheFileDataSource(FileManager fileManager, UpdateMessageDAO updateMessageDAO) {
        this.fileManager = fileManager;
        this.updateMessageDAO = updateMessageDAO;
    }
}
