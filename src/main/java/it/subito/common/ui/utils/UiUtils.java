/*
 * A singleton with no members; INSTANCE is the only instance because the constructor is private.
 */
package it.subito.common.ui.utils;

import org.jetbrains.annotations.NotNull;

public final class UiUtils {
    @NotNull
    public static final UiUtils INSTANCE = new UiUtils();

    private UiUtils() {
    }
}
