/*
 * Wraps one object and exposes it through several callback interfaces. Each method casts the
 * wrapped object to the type it expects and forwards its arguments to a helper or method on that
 * type. A method whose cast does not match the wrapped object throws ClassCastException, so each
 * instance works only through the callbacks that fit what it wraps.
 */
package app.screens

import android.os.Bundle
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import com.braintreepayments.api.m0_2
import com.braintreepayments.api.o0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import kotlin.jvm.functions.Function1

class CallbackAdapter2 : DidomiCallable, DoubleFunction, AnalyticsEventLogger,
    SuccessContinuation<Any?, Any?> {

    private val wrapped: Any

    constructor(wrapped: Any) {
        this.wrapped = wrapped
    }

    /**
     * Passes b either the result or the exception, never both: a non-null result wins and the
     * exception is dropped, and when both are null b gets two nulls.
     */
    fun onComplete(result: m0_2?, exc: Exception?) {
        val wrapped = wrapped as o0_2

        if (result != null) {
            wrapped.b(result, null)
        } else {
            wrapped.b(null, exc)
        }
    }

    override fun call() {
        // Applies deny-all consent through the presenter's companion helper, the same path
        // startDisagree queues on Didomi readiness.
        CmpPresenter.applyDisagreeAll(wrapped as CmpPresenter)
    }

    override fun invoke(value: Double): Double {
        return Rgb.f(wrapped as Function1<*, *>, value)
    }

    override fun logEvent(str: String?, bundle: Bundle?) {
        AnalyticsDeferredProxy.b(wrapped as AnalyticsDeferredProxy, str, bundle)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(obj: Any?): Task<Any?> {
        val wrapped = wrapped as ConfigFetchHandler.FetchResponse
        // The unchecked cast widens the returned task to the Task<Any?> type that
        // SuccessContinuation<Any?, Any?> requires.
        return ConfigFetchHandler.b(wrapped, obj as ConfigContainer) as Task<Any?>
    }
}
