package it.subito.adin.impl.core.imageuploader;

import app.core.Either;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Seen from Java this is a suspend function. The Either arrives through the continuation, and the
 * returned Object may be the suspension marker.
 */
public interface ImageStreamReader {
    /**
     * Reads an [InputStream] returning another [InputStream] or [Throwable] in [Either]
     */
    Object readStream(@NotNull InputStream input, @NotNull Continuation<? super Either<? extends Throwable, ? extends InputStream>> continuation);
}
