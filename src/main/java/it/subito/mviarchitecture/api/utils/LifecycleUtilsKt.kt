/*
 * While the composable stays in composition, a ModelLifecycleObserver is added to the owner's
 * lifecycle so the model's onResume runs on each resume, and it is removed on dispose. The effect
 * is keyed only on owner, so a new model alone does not re-register.
 */
@file:JvmName("LifecycleUtilsKt")

package it.subito.mviarchitecture.api.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import it.subito.mviarchitecture.api.MVIModel

@Composable
fun ViewLifecycle(owner: LifecycleOwner = LocalLifecycleOwner.current, model: MVIModel<*, *, *, *>) {
    DisposableEffect(owner) {
        with(owner) {
            val observer = ModelLifecycleObserver(model)
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
