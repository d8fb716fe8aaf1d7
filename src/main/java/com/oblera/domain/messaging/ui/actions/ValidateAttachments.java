/*
 * Checks a file picked as a message attachment against the formats allowed by a freshly fetched
 * configuration. execute fetches the configuration as a Single and maps it through a function that
 * asks the provider for the file in the picker result and validates that file's path. A rejected
 * format is thrown as FileNotSupportedException inside map, so RxJava delivers it as the Single's
 * error. The result wraps the file in an Optional, which is empty when the provider returns no
 * file.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.exceptions.FileNotSupportedException;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import static com.oblera.domain.messaging.utils.MessagingExtensionsKt.isNotEmpty;
import static com.oblera.domain.messaging.utils.MessagingExtensionsKt.isNotNull;

/**
 * AutoValue generates the concrete subclass that stores the two dependencies returned by the
 * abstract getters.
 */
@AutoValue
public abstract class ValidateAttachments {

    /**
     * The generated class is the only implementation, so this factory is the way to obtain an
     * instance.
     */
    public static ValidateAttachments create(ConfigurationAgent configurationAgent,
                                             ContentTypeProvider contentTypeProvider) {
        return new AutoValue_ValidateAttachments(configurationAgent, contentTypeProvider);
    }

    abstract ConfigurationAgent getConfigurationAgent();
    abstract ContentTypeProvider getContentTypeProvider();

    /**
     * Extraction runs inside the returned function, only once the configuration is emitted, and
     * not when execute is called.
     */
    private Function<Configuration, Optional<File>> validateAttachmentMap(final AttachmentProvider attachmentProvider,
                                                                   final Context context,
                                                                   final Intent data) {
        return configuration -> {
                File attachmentFile = attachmentProvider.extractAttachment(context, data);
                // A null file skips validation and becomes an empty Optional below.
                if (isNotNull(attachmentFile)) {
                    String filePath = attachmentFile.getAbsolutePath();
                    validateSupportedFiles(filePath, configuration);
                }

                return Optional.ofNullable(attachmentFile);
            };
    }

    /**
     * Each call fetches the configuration again, so validation uses the allowed formats current at
     * subscription time.
     */
    public Single<Optional<File>> execute(AttachmentProvider attachmentProvider,
                                      Context context,
                                      Intent data) {
        return getConfigurationAgent().freshConfigurationSingle()
            .map(validateAttachmentMap(attachmentProvider, context, data));
    }

    /**
     * The file passes if its MIME type matches an entry of getMimeTypes, or failing that its
     * extension matches an entry of getExtensions, both ignoring case. For example, with MIME
     * types ["image/png"] and extensions ["pdf"], a file reported as "application/pdf" with
     * extension "PDF" fails the first check but passes the second. An empty path skips the whole
     * check.
     */
    private void validateSupportedFiles(String filePath,
                                        Configuration configuration) {

        if (isNotEmpty(filePath)) {
            boolean isFormatSupported = false;

            List<String> supportedExtensions = configuration.getMimeTypes();
            List<String> supportedFileTypes = configuration.getExtensions();

            String fileMimeType = getContentTypeProvider().getMimeTypeFromExtension(filePath);
            String fileType = getContentTypeProvider().getFileExtension(filePath);

            // An empty MIME list or an unknown file MIME type skips this check and leaves the
            // extension check to decide.
            if (isNotEmpty(supportedExtensions) && isNotEmpty(fileMimeType)) {
                for (String extension : supportedExtensions) {
                    if (fileMimeType.equalsIgnoreCase(extension)) {
                        isFormatSupported = true;
                        break;
                    }
                }
            }

            // The extension check runs only when no MIME type matched.
            if (!isFormatSupported && isNotEmpty(supportedFileTypes) && isNotEmpty(fileType)) {
                for (String type : supportedFileTypes) {
                    if (fileType.equalsIgnoreCase(type)) {
                        isFormatSupported = true;
                        break;
                    }
                }
            }

            // When both lists are empty, nothing can match, so every file with a non-empty path is
            // rejected.
            if (!isFormatSupported) {
                throw new FileNotSupportedException();
            }
        }
    }
}
