/*
 * Uses the same selector pattern with two branches: 0 passes the stored list and tracker to
 * ConstraintTracker.a, and any other value passes the cache manager and context to
 * DeviceCacheManager.a.
 */
package androidx.work.impl.constraints.trackers;

import android.content.Context;

import com.google.firebase.perf.config.DeviceCacheManager;

import java.util.List;

/** Runs one of several deferred calls, chosen by {@link #d}. */
public final class a_2 implements Runnable {

    public final int d;
    public final Object e;
    public final Object f;

    public a_2(int kind, Object first, Object second) {
        this.d = kind;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void run() {
        switch (d) {
            case 0:
                // In this branch e must hold the List and f the tracker.
                ConstraintTracker.a((List) e, (ConstraintTracker) f);
                return;
            default:
                DeviceCacheManager.a((DeviceCacheManager) e, (Context) f);
                return;
        }
    }
}
