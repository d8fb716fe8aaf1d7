/*
 * Engine coordinates the tracker's work. Normally one engine is built per process, but when the
 * "enable_advanced_testing" option is true, every getInstance call builds a new one. Each engine
 * starts an Initializer that builds its collaborators on a background handler and hands them back
 * through inject. Until inject finishes, public calls such as postEvent or setUserIdentified are
 * wrapped in runnables and queued under the engine's monitor. inject replays that queue in FIFO
 * order, then sets isInitialized and configures, and after that the same calls go straight to the
 * event or identity client.
 */
package com.oblera.pulse.tracker.internal;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.Transform;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatchManager;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@AnyThread
public final class Engine {
    @NonNull
    private final PulseEnvironment environment;
    @NonNull
    private final Initializer initializer;
    /**
     * Guarded by its own monitor rather than by this, so transform calls never contend with the
     * pending-call queue.
     */
    private final List<Transform> globalTransforms = new ArrayList<>();

    /**
     * Volatile so the unlocked fast path in each public method sees it. It is written only after
     * inject has assigned every collaborator field, so a thread that reads true also sees those
     * fields.
     */
    private volatile boolean isInitialized;
    /**
     * Volatile for the double-checked locking in getInstance; without it, another thread could
     * observe a reference to a partly constructed engine.
     */
    @Nullable private static volatile Engine instance;

    /**
     * Null until inject sets these fields on the worker thread. The *Internal methods that
     * dereference them are reached only from the drained queue or after isInitialized is true.
     */
    private @Nullable ConfigurationManager configurationManager;
    private @Nullable DispatchManager dispatchManager;
    private @Nullable EventClient eventClient;
    private @Nullable IdentificationManager identificationManager;
    private @Nullable IdentityClient identityClient;
    private @Nullable LiveDataManager liveDataManager;
    private @Nullable NetworkTaskManager networkTaskManager;

    // Guarded by this
    @NonNull
    private final Queue<Runnable> runnables;

    /**
     * Initialization is only posted here, so the returned engine may still be uninitialized and
     * queue incoming calls.
     */
    @NonNull
    private static Engine createInstance(@NonNull PulseEnvironment pulseEnvironment) {
        Engine engine = new Engine(pulseEnvironment);
        engine.initialize();
        return engine;
    }

    /**
     * In the normal branch the first caller's environment wins: later calls return the cached
     * engine and ignore their argument.
     */
    @NonNull
    public static Engine getInstance(@NonNull PulseEnvironment pulseEnvironment) {
        // Testing mode bypasses the cache and never writes instance, so each call gets an
        // independent engine with its own queue and transforms.
        if (Boolean.TRUE.equals(pulseEnvironment.getConfigurationOption("enable_advanced_testing"))) {
            return createInstance(pulseEnvironment);
        } else {
            Engine localInstance = instance;
            if (localInstance == null) {
                synchronized (Engine.class) {
                    // Re-read inside the lock because another thread may have created the engine
                    // between the first check and acquiring the monitor.
                    localInstance = instance;
                    if (localInstance == null) {
                        instance = localInstance = createInstance(pulseEnvironment);
                    }
                }
            }
            return localInstance;
        }
    }

    private Engine(@NonNull PulseEnvironment environment) {
        this.environment = environment;
        runnables = new LinkedList<>();

        if (Boolean.TRUE.equals(environment.getConfigurationOption("enable_advanced_testing"))) {
            initializer = new Initializer(this,
                    HandlerWrapper.create((Looper) null),
                    HandlerWrapper.create((Looper) null));
        } else {
            // start must run before getLooper, which waits until the thread has prepared its
            // looper.
            HandlerThread backgroundThread = new HandlerThread("BusinessThread", 1);
            backgroundThread.start();
            HandlerThread clientThread = new HandlerThread("ClientThread", 1);
            clientThread.start();

            initializer = new Initializer(this,
                    HandlerWrapper.create(backgroundThread.getLooper()),
                    HandlerWrapper.create(clientThread.getLooper()));
        }
    }

    private void initialize() {
        initializer.start();
    }

    @WorkerThread
    void inject(@NonNull IdentityClient identityClient,
                @NonNull EventClient eventClient,
                @NonNull NetworkTaskManager networkTaskManager,
                @NonNull ConfigurationManager configurationManager,
                @NonNull IdentificationManager identificationManager,
                @NonNull DispatchManager dispatchManager,
                @NonNull LiveDataManager liveDataManager) {
        this.identityClient = identityClient;
        this.eventClient = eventClient;
        this.networkTaskManager = networkTaskManager;
        this.configurationManager = configurationManager;
        this.identificationManager = identificationManager;
        this.dispatchManager = dispatchManager;
        this.liveDataManager = liveDataManager;

        processQueuedRunnablesAndConfigure();
    }

    @WorkerThread
    private void processQueuedRunnablesAndConfigure() {
        AssertionUtils.assertNotNull("IdentityClient is null.", identityClient);
        AssertionUtils.assertNotNull("EventClient is null.", eventClient);
        AssertionUtils.assertNotNull("NetworkTaskManager is null.", networkTaskManager);
        AssertionUtils.assertNotNull("ConfigurationManager is null.", configurationManager);

        // Draining under the monitor blocks any caller that reaches the slow path meanwhile. When
        // that caller gets the lock it sees isInitialized true and runs directly, so no call can
        // overtake one already queued.
        synchronized (this) {
            // Because of this guard, a second inject neither replays the queue nor calls configure
            // again.
            if (!this.isInitialized) {
                Runnable runnable;
                while (!this.runnables.isEmpty()) {
                    runnable = this.runnables.remove();
                    runnable.run();
                }

                // Set after the drain, not before, so fast-path callers cannot run ahead of queued
                // calls that are still executing.
                this.isInitialized = true;
                // Runs while still holding the lock, after every queued call has been replayed.
                configurationManager.configure();
            }
        }
    }

    void postEventInternal(@NonNull final String json, @Nullable CountDownLatch latch) {
        ObjectUtils.requireNonNull(eventClient).put(json, latch);
    }

    void setUserIdInternal(@Nullable final String userId) {
        ObjectUtils.requireNonNull(identityClient).setUserId(userId);
    }

    void setTrackingInternal(final boolean tracking) {
        // 1 enables tracking, 2 disables it
        ObjectUtils.requireNonNull(identityClient).setTracking(tracking ? 1 : 2);
    }

    void resetEnvironmentIdInternal() {
        ObjectUtils.requireNonNull(identityClient).resetEnvironmentId();
    }

    public void postEvent(@NonNull final String json) {
        postEventWithLatch(json, null);
    }

    /**
     * Both timeout parts must be given together: (5L, SECONDS) waits at most five seconds, (null,
     * null) waits indefinitely, and (5L, null) is rejected by the assertion. The latch is handed
     * to the event client, so the wait ends when that side counts it down, when the timeout
     * elapses, or on interruption.
     */
    public void postEventBlocking(@NonNull final String json, @Nullable final Long time, @Nullable final TimeUnit timeUnit) {
        AssertionUtils.assertTrue("If you want to set timeout, you must provide both value and unit. Provided timeout: "
                + time + ", unit: " + timeUnit, time == null && timeUnit == null || time != null && timeUnit != null);
        CountDownLatch latch = new CountDownLatch(1);

        postEventWithLatch(json, latch);

        try {
            if (time != null) {
                latch.await(time, timeUnit);
            } else {
                latch.await();
            }
        } catch (InterruptedException e) {
            // Noop
        }
    }

    /**
     * Uses the same shape as the other public setters: an unlocked read of the volatile flag for
     * the common case, a locked re-check, then queueing. If the call is queued, the latch travels
     * inside the runnable, so a blocking caller also waits through initialization.
     */
    private void postEventWithLatch(@NonNull final String json, @Nullable final CountDownLatch latch) {
        if (this.isInitialized) {
            postEventInternal(json, latch);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    postEventInternal(json, latch);
                } else {
                    runnables.add(new Runnable() {
                            @Override
                            public void run() {
                                postEventInternal(json, latch);
                            }
                        });
                }
            }
        }
    }

    public void setUserIdentified(@NonNull final String userId) {
        if (this.isInitialized) {
            setUserIdInternal(userId);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setUserIdInternal(userId);
                } else {
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setUserIdInternal(userId);
                        }
                    });
                }
            }
        }
    }

    /**
     * Passes null as the user id, taking the same queued-or-direct path as setUserIdentified.
     */
    public void setUserAnonymous() {
        if (this.isInitialized) {
            setUserIdInternal(null);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setUserIdInternal(null);
                } else {
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setUserIdInternal(null);
                        }
                    });
                }
            }
        }
    }

    public void setTracking(final boolean tracking) {
        if (this.isInitialized) {
            setTrackingInternal(tracking);
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    setTrackingInternal(tracking);
                } else {
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            setTrackingInternal(tracking);
                        }
                    });
                }
            }
        }
    }

    public void resetEnvironmentId() {
        if (this.isInitialized) {
            resetEnvironmentIdInternal();
        } else {
            synchronized (this) {
                if (this.isInitialized) {
                    resetEnvironmentIdInternal();
                } else {
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            resetEnvironmentIdInternal();
                        }
                    });
                }
            }
        }
    }

    @NonNull
    PulseEnvironment getPulseEnvironment() {
        return environment;
    }

    /**
     * Goes to the network manager without checking isInitialized, so it relies on inject having
     * already run.
     */
    @VisibleForTesting
    public void retryNetworkOperations() {
        ObjectUtils.requireNonNull(networkTaskManager).retryNetworkOperations();
    }

    /**
     * Duplicates are detected with equals through contains and rejected with
     * IllegalArgumentException rather than being applied twice.
     */
    public void addGlobalTransform(@NonNull Transform transform) {
        ObjectUtils.requireNonNull(transform);
        synchronized (globalTransforms) {
            if (!globalTransforms.contains(transform)) {
                globalTransforms.add(transform);
            } else {
                throw new IllegalArgumentException("global transforms already contains this transformer");
            }
        }
    }

    /**
     * Removes the first equal entry; a transform that is not registered is ignored.
     */
    public void removeGlobalTransform(@NonNull Transform transform) {
        ObjectUtils.requireNonNull(transform);
        synchronized (globalTransforms) {
            globalTransforms.remove(transform);
        }
    }

    /**
     * Chains transforms in the order they were added, feeding each output into the next: with A
     * then B registered, the result is B(A(object)), and with none registered the input object is
     * returned unchanged. The lock is held through every apply call, so other threads that add or
     * remove transforms wait.
     */
    public JsonObject applyGlobalTransform(JsonObject object) {
        synchronized (globalTransforms) {
            JsonObject result = object;
            for (Transform transform : globalTransforms) {
                result = transform.apply(result, environment);
            }
            return result;
        }
    }
}
