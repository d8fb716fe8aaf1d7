/*
 * Maps any non-null Throwable to a non-null logging mode, and holds one shared SettingsError
 * throwable instance.
 */
package it.subito.favorites.impl.settings;

import app.logging3.LoggingSettings;

import org.jetbrains.annotations.NotNull;

public interface SettingsErrorMapper {

    @NotNull
    LoggingSettings.LoggingMode toError(@NotNull Throwable th2);

    final class SettingsError extends Throwable {

        @NotNull
        public static final SettingsError INSTANCE = new SettingsError();
    }
}
