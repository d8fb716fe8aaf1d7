/*
 * Holds a public file-name prefix and a private non-alphanumeric regex pattern.
 */
package com.oblera.domain.messaging.attachment.download;

public final class SimpleFileManagerKt {
    public static final String DEFAULT_FILE_PREFIX = "MC_";
    private static final String NO_CHARACTERS = "[^a-zA-Z0-9]+";
}
