/*
 * Runnable that, when run, finds the LifecycleOwner of the host AdView's view tree and registers a
 * ViewLifecycleObserver for that host on its Lifecycle. It does nothing if no owner can be found.
 */
package ui.lifecycle;

import ads.source.AdView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class LifecycleAttachTask implements Runnable {

    @Override
    public void run() {
        // The owner is found by walking up from the view through its parents, so it is found only
        // once the view sits in a hierarchy that has an owner set.
        final LifecycleOwner owner = ViewTreeLifecycleOwner.get(host.getView());
        if (owner == null) return;
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle != null) {
            // Each run registers a new observer instance, so running the task twice adds two
            // observers.
            lifecycle.addObserver(new ViewLifecycleObserver(host));
        }
    }

    public final AdView host;

    public LifecycleAttachTask(AdView host) {
        this.host = host;
    }
}
