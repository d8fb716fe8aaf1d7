/*
 * Declares private space and colon string constants, the same separators that
 * NotificationMessageFormatter writes inline.
 */
package com.oblera.domain.messaging.ui.actions;

public final class NotificationMessageFormatterKt {
    private final static String SPACE = " ";
    private final static String COLON = ":";
}
