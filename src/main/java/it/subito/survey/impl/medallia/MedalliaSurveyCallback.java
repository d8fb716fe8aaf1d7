/*
 * Bridges Medallia's result callback to a suspended coroutine. Success resumes it with
 * Either.Right(Unit). Failure first stops the Medallia SDK, then resumes with an Either.Left
 * carrying a RuntimeException.
 */
package it.subito.survey.impl.medallia;

import com.medallia.digital.mobilesdk.MDExternalError;
import com.medallia.digital.mobilesdk.MDResultCallback;
import com.medallia.digital.mobilesdk.MedalliaDigital;

import app.core.Either;

import kotlin.Unit;

import kotlin.Result;

public final class MedalliaSurveyCallback implements MDResultCallback {
    final kotlinx.coroutines.CancellableContinuation continuation;

    MedalliaSurveyCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.medallia.digital.mobilesdk.MDResultCallback
    public final void onError(MDExternalError medalliaException) {
        // The SDK is stopped before the continuation resumes, so code that receives the Left runs
        // only after the stop call has returned.
        MedalliaDigital.stopSDK(true);
        String message = medalliaException != null ? medalliaException.getMessage() : null;
        // A null error or a null message falls back to "Medallia error!", so the exception always
        // has text.
        if (message == null) {
            message = "Medallia error!";
        }
        Either.Left left = new Either.Left<>(new RuntimeException(message));
        Result.Companion companion1 = Result.Companion;
        this.continuation.resumeWith(left);
    }

    @Override // com.medallia.digital.mobilesdk.MDResultCallback
    public final void onSuccess() {
        Result.Companion companion = Result.Companion;
        this.continuation.resumeWith(new Either.Right<>(Unit.INSTANCE));
    }
}
