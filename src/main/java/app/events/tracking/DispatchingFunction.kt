/*
 * Packs three unrelated callbacks into one function type and picks the behaviour by kind. Each
 * case casts target, extra and the argument to the types it expects, and a mismatch ends in a
 * ClassCastException. Kind 0 forwards update info to AppUpdateHandler, kind 1 opens a URL, and any
 * other kind ties an MVIModel to a lifecycle.
 */
package app.events.tracking

import androidx.lifecycle.LifecycleOwner
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.utils.LifecycleObserverDisposable
import it.subito.mviarchitecture.api.utils.ModelLifecycleObserver

class DispatchingFunction(val kind: Int, val target : Any?, val extra: Any?): (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when(kind) {
            0 -> {
                val appUpdateInfo = argument as com.google.android.play.core.appupdate.AppUpdateInfo?
                @Suppress("UNCHECKED_CAST")
                val activityRef = extra as java.lang.ref.WeakReference<android.app.Activity>
                // Yields Unit, which is what handleUpdateInfo returns.
                return AppUpdateHandler.handleUpdateInfo(target as app.events.tracking.AppUpdateHandler, activityRef, appUpdateInfo)
            }
            1 -> {
                val url = argument as String
                val context = extra as android.content.Context
                (target as it.subito.complaint.impl.presentation.ComplaintComposeActivity).tabsLauncher.launch(context, url)
                // The launch's result is discarded and Unit is returned.
                Unit
            }
            else -> {
                // The cast only checks the argument's type; the scope itself is not used
                // afterwards.
                argument as androidx.compose.runtime.DisposableEffectScope
                @Suppress("UNCHECKED_CAST")
                val otherThing = ModelLifecycleObserver(extra as MVIModel<Any, Any, Any, Any>)
                (target as LifecycleOwner).lifecycle.addObserver(otherThing)

                // The returned disposable holds both the owner and the observer that was added to
                // it.
                LifecycleObserverDisposable(target, otherThing)
            }
        }
    }
}
