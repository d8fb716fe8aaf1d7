/*
 * Gives a Disposable whose cleanup hook, onDispose, runs on the Android main thread at most once,
 * however many times and from whichever threads dispose is called.
 */
package app.rx;

import disposables.Disposable;

import schedulers.MainThreadScheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    protected abstract void onDispose();

    @Override // disposables.Disposable
    public final void dispose() {
        // compareAndSet lets only the first caller through; later calls, concurrent or not, return
        // without touching onDispose, while isDisposed already reports true.
        if (this.disposed.compareAndSet(false, true)) {
            // On the main thread the hook runs synchronously, before dispose returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread, the disposal is posted to the main thread.
                MainThreadScheduler.get().scheduleDirect(new Runnable() {
                    @Override
                    public final void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed.get();
    }
}
