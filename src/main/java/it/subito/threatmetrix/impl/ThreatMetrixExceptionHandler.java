/*
 * Coroutine exception handler that logs any uncaught coroutine failure through Timber and does
 * nothing else. The caller supplies the context key that this element registers under.
 */
package it.subito.threatmetrix.impl;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class ThreatMetrixExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ThreatMetrixExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) {
        timber.log.Timber.e(th);
    }
}
