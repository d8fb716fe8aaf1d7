/*
 * Turns app lifecycle callbacks into background tasks: each public on method passes a fixed event
 * name to dispatch. dispatch drops the event while the session state is disabled or a suppression
 * window is still open, and otherwise queues an AppEventTask on the executor. suppressFor opens
 * that window by storing a deadline in throttleUntil, an AtomicLong that both suppressFor and
 * dispatch reach, so the deadline can be set and read from different threads without locking.
 */
package app.lifecycle2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.criteo.publisher.f;
import com.criteo.publisher.model.h;
import com.criteo.publisher.util.b;

import events.AppEventTask;
import events.RequestFactory;
import session.SessionState;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public final class AppLifecycleEventSender {
    @NonNull
    private final Executor executor;
    private final f clock;
    @NonNull
    private final h config;
    private final Context context;
    private final RequestFactory requestFactory;
    private final SessionState sessionState;
    private final b settings;
    // Time (ms) before which no event is sent; -1 when not set.
    private final AtomicLong throttleUntil = new AtomicLong(-1);

    public AppLifecycleEventSender(@NonNull Context context, @NonNull b settings, @NonNull f clock, @NonNull RequestFactory requestFactory, @NonNull SessionState sessionState, @NonNull h config, @NonNull Executor executor) {
        this.context = context;
        this.settings = settings;
        this.clock = clock;
        this.requestFactory = requestFactory;
        this.sessionState = sessionState;
        this.config = config;
        this.executor = executor;
    }

    public final void suppressFor(int seconds) {
        // The deadline is the current clock.a() value plus the seconds turned into milliseconds;
        // e.g. called at 1,000 with 30 it becomes 31,000.
        throttleUntil.set(clock.a() + seconds * 1000);
    }

    private void dispatch(String sdkEvent) {
        if (!sessionState.isEnabled()) {
            return;
        }
        long until = throttleUntil.get();
        // A deadline of zero or less means no window was set. The comparison is strict, so with a
        // deadline of 31,000 an event at 20,000 is dropped and one at 31,000 is sent; dropped
        // events are not kept for later.
        if (until > 0 && clock.a() < until) {
            return;
        }

        // The task runs on the executor, not on the caller's thread, and receives this sender
        // along with the shared dependencies and the event name.
        executor.execute(
            new AppEventTask(
                context,
                this,
                settings,
                requestFactory,
                config,
                sessionState,
                sdkEvent
            )
        );
    }

    public final void onLaunch() {
        dispatch("Launch");
    }

    public final void onActive() {
        dispatch("Active");
    }

    public final void onInactive() {
        dispatch("Inactive");
    }
}
