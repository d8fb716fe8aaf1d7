/*
 * Holds a private image content-type prefix constant and declares nothing else.
 */
package com.oblera.domain.messaging.attachment;

public final class MessagingContentTypeProviderKt {
    private static final String IMAGE_CONTENT_TYPE = "image/";
}
