/*
 * Holds the four key names under which InboxParametersMapper stores its query option values.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

public final class InboxParametersMapperKt {
    public static final java.lang.String API_OPTION_PAGE_HASH = "pageHash";
    public static final java.lang.String API_OPTION_NEXT = "next";
    public static final java.lang.String API_OPTION_REVERSE = "reverse";
    public static final java.lang.String API_OPTION_INCLUSIVE = "inclusive";
}
