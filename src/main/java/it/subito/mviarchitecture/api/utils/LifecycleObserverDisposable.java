/*
 * Compose disposal handle that detaches a ModelLifecycleObserver from its LifecycleOwner when
 * dispose runs, as Compose does when the owning DisposableEffect leaves composition or restarts.
 * Owner and observer are fixed at construction, so dispose acts on exactly that pair.
 */
package it.subito.mviarchitecture.api.utils;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {

    final LifecycleOwner lifecycleOwner;

    final ModelLifecycleObserver observer;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, ModelLifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The Lifecycle is fetched from the owner at dispose time rather than stored.
        Lifecycle lifecycle = this.lifecycleOwner.getLifecycle();
        ModelLifecycleObserver modelLifecycleObserver = this.observer;
        lifecycle.removeObserver(modelLifecycleObserver);
    }
}
