/*
 * Binds an MVI view to its model for a lifecycle owner. The view's intents are routed to the
 * model, and the model's view state and side effects are routed back to the view, each observed
 * under the same owner. A lifecycle observer then forwards create, resume, pause, stop and destroy
 * events to the matching model callbacks.
 */
package it.subito.presentation.api

import Pa.ChangePasswordModel
import Pa.MviIntent
import Pa.MviSideEffect
import Pa.MviView
import Pa.MviViewState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun <
    VS : MviViewState,
    SE : MviSideEffect,
    VI : MviIntent,
    V : MviView<VS, SE, VI>,
    M : ChangePasswordModel<VS, SE, VI>
    > V.bindViewToModel(
    model: M,
    lifecycleOwner: LifecycleOwner
) {
    this.viewIntents().observe(lifecycleOwner, model.viewIntentObserver())
    model.viewState().observe(lifecycleOwner, this.viewStateObserver())
    model.sideEffects().observe(lifecycleOwner, this.sideEffectObserver())

    // An observer added to a lifecycle already past CREATED still receives the catch-up events, so
    // model.onCreate runs even when binding happens late.
    lifecycleOwner.lifecycle.addObserver(
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // ON_START and ON_ANY fall into the else branch, so the model gets no start
                // callback.
                when (event) {
                    Lifecycle.Event.ON_CREATE -> model.onCreate()
                    Lifecycle.Event.ON_RESUME -> model.onResume()
                    Lifecycle.Event.ON_PAUSE -> model.onPause()
                    Lifecycle.Event.ON_STOP -> model.onStop()
                    Lifecycle.Event.ON_DESTROY -> model.onDestroy()
                    else -> {}
                }
            }
        }
    )
}
