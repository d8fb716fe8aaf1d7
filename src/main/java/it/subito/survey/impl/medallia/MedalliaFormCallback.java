/*
 * Adapts Medallia's result callback to a suspended coroutine. Success resumes it with
 * Either.Right(Unit), and failure resumes it with an Either.Left holding a RuntimeException built
 * from the SDK error's message.
 */
package it.subito.survey.impl.medallia;

import com.medallia.digital.mobilesdk.MDExternalError;
import com.medallia.digital.mobilesdk.MDResultCallback;

import app.core.Either;

import kotlin.Unit;

import kotlin.Result;

public final class MedalliaFormCallback implements MDResultCallback {
    final kotlinx.coroutines.CancellableContinuation continuation;

    MedalliaFormCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.medallia.digital.mobilesdk.MDResultCallback
    public final void onError(MDExternalError medalliaException) {
        // A null error and a null message both fall back to the fixed "Medallia error!" text, so
        // the exception never carries a null message.
        String message = medalliaException != null ? medalliaException.getMessage() : null;
        if (message == null) {
            message = "Medallia error!";
        }
        Either.Left left = new Either.Left<>(new RuntimeException(message));
        Result.Companion companion1 = Result.Companion;
        // A CancellableContinuation accepts one resume, so only one of onError or onSuccess may
        // run per callback instance.
        this.continuation.resumeWith(left);
    }

    @Override // com.medallia.digital.mobilesdk.MDResultCallback
    public final void onSuccess() {
        Result.Companion companion = Result.Companion;
        this.continuation.resumeWith(new Either.Right<>(Unit.INSTANCE));
    }
}
