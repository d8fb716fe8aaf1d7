/*
 * Wires a view and its model together under one lifecycle owner: view intents flow to the model,
 * and side effects and view states flow back to the view. Lifecycle events also reach the model's
 * callbacks. Both bindMvi and MviBinder.bind simply call the extension bind.
 */
package app.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun <VS, SE, VI, V : MviView<VS, SE, VI>, M : MviViewModel<VS, SE, VI>> V.bind(
    model: M,
    lifecycleOwner: LifecycleOwner
) {
    apply {
        viewIntentLiveData.observe(lifecycleOwner, model.viewIntentObserver)
    }
    model.apply {
        sideEffectLiveData.observe(lifecycleOwner, this@bind.sideEffectObserver)
        viewStateSource.observe(lifecycleOwner, this@bind.viewStateObserver)
    }

    // The lifecycle replays any events the owner has already passed through, so onCreate still
    // runs when binding after creation. ON_START and ON_ANY fall to the else branch and are
    // dropped.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> model.onCreate()
            Lifecycle.Event.ON_RESUME -> model.onResume()
            Lifecycle.Event.ON_PAUSE -> model.onPause()
            Lifecycle.Event.ON_STOP -> model.onStop()
            Lifecycle.Event.ON_DESTROY -> model.onDestroy()
            else -> Unit
        }
    })
}

/**
 * Same as [MviBinder.bind].
 */
fun <VS, SE, VI> bindMvi(view: MviView<VS, SE, VI>, model: MviViewModel<VS, SE, VI>, lifecycleOwner: LifecycleOwner) =
    view.bind(model, lifecycleOwner)

/**
 * Entry point for callers that bind a view and its model in one call.
 */
object MviBinder {
    @JvmStatic
    fun <VS, SE, VI> bind(view: MviView<VS, SE, VI>, model: MviViewModel<VS, SE, VI>, lifecycleOwner: LifecycleOwner) {
        view.bind(model, lifecycleOwner)
    }
}
