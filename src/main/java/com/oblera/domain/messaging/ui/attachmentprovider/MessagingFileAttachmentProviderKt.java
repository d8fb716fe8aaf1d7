/*
 * Holds a private wildcard MIME type constant that matches any content type.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

public final class MessagingFileAttachmentProviderKt {
    private final static String MIME_TYPE = "*/*";
}
