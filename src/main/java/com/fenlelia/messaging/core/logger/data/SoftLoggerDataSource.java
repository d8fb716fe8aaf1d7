/*
 * Abstracts sending a throwable, as text, with an app version and string attributes, shaped as a
 * Kotlin suspend function that completes through the Continuation.
 */
package com.fenlelia.messaging.core.logger.data;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SoftLoggerDataSource {
    Object log(
            @NotNull String throwableString,
            @NotNull String version,
            @NotNull Map<String, String> attributes,
            @NotNull Continuation<? super Unit> callback
    );
}
