/*
 * A retained, headless fragment that keeps two things across activity recreation: a store of
 * models keyed by integer ids, and the routing of network request results to listener objects.
 * register files a listener under its runtime class and scans that class once for @OnSuccess and
 * @OnFailure methods. It then starts the request through NetworkRequestManager, unless an equal
 * request is already running. Results go by reflection to the live listeners of each class that
 * asked; for a class with no live listener, the result is queued until a listener of that class
 * registers. Requests made before attach are parked and replayed by attach.
 */
package it.subito.adin.legacy.impl.fragments;

import app.logging.Logs;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import app.network2.CacheableRequest;
import app.network2.NetworkRequestManager;
import app.network2.RequestListener;

import it.subito.adin.legacy.impl.activities.BaseActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import app.solranor.model.JsonModelContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BubbleFragment extends Fragment {

    /**
     * A result captured for later replay, against a listener that registers after the result
     * arrived.
     */
    private interface Deliverable {
        void call(Object listener);
    }

    /**
     * Marks a public listener method taking the request and an int error code. It is matched when
     * its first parameter type equals the request's runtime class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface OnFailure {
    }

    /**
     * Marks a public listener method taking the request and the result. The second parameter's
     * type is not checked when handlers are collected.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface OnSuccess {
    }

    /**
     * The request's entry is removed first, so a second callback for the same request finds
     * nothing and delivers nothing. Each waiting class is handled on its own: its live listeners
     * get the error now, or else a replay is queued under that class.
     */
    static void dispatchFailure(
            BubbleFragment f,
            CacheableRequest request,
            int errorCode) {
        final HashSet<Class<?>> classNames = f.pendingClasses.remove(request);
        if (classNames != null) {
            for (Class<?> className : classNames) {
                final HashSet listeners = f.listeners.get(className);
                if (listeners == null) {
                    Logs.forest
                            .warn("No listeners found when dispatching failure for: %s", request.toString());

                    final SimpleArrayMap<Class<?>, ArrayList<Deliverable>> pendingCalls = f.pendingCalls;

                    ArrayList<Deliverable> deliverables = pendingCalls.get(className);
                    if (deliverables == null) {
                        deliverables = new ArrayList<Deliverable>();
                        pendingCalls.put((Class<?>) className, deliverables);
                    }

                    deliverables.add(new Deliverable() {
                        @Override
                        public void call(Object listener) {
                            f.deliverFailure(listener, request, errorCode);
                        }
                    });
                }
                else {
                    // Iterates over a copy, so a handler that registers or unregisters listeners
                    // of this class does not break the loop.
                    for (Object listener : new ArrayList<Object>(listeners)) {
                        f.deliverFailure(listener, request, errorCode);
                    }
                }
            }
        }
    }

    /**
     * Routes a result the same way dispatchFailure routes an error, carrying the result object
     * instead of an error code.
     */
    static void dispatchSuccess(
            final BubbleFragment f,
            final CacheableRequest request,
            final Object result) {

        final HashSet<Class<?>> classNames = f.pendingClasses.remove(request);
        if (classNames != null) {
            for (Class<?> className : classNames) {
                final HashSet listeners = f.listeners.get(className);
                if (listeners == null) {
                    Logs.forest
                            .warn("No listeners found when dispatching succcess for: %s", request.toString());

                    final SimpleArrayMap<Class<?>, ArrayList<Deliverable>> pendingCalls = f.pendingCalls;

                    ArrayList<Deliverable> calls = pendingCalls.get(className);
                    if (calls == null) {
                        calls = new ArrayList<Deliverable>();
                        pendingCalls.put((Class<?>) className, calls);
                    }

                    calls.add(new Deliverable() {
                        @Override
                        public void call(Object listener) {
                            f.deliverSuccess(listener, request, result);
                        }
                    });
                }
                else {
                    for (Object listener : new ArrayList<Object>(listeners)) {
                        f.deliverSuccess(listener, request, result);
                    }
                }
            }
        }
    }

    /**
     * Models parked across a configuration change, keyed by the ids that addBubble hands out.
     */
    private final SparseArrayCompat<JsonModelContract> bubbles = new SparseArrayCompat();
    private BaseActivity activity;
    private final SimpleArrayMap<Class<?>,
            SimpleArrayMap<Class<?>, Method>>
            failureHandlers = new SimpleArrayMap();
    /**
     * Live listeners grouped by runtime class. Results are routed per class, not per listener
     * instance.
     */
    private final SimpleArrayMap<Class<?>, HashSet<Object>> listeners = new SimpleArrayMap();
    /**
     * Maps each running request to the listener classes waiting for it. An entry lives from
     * execution until the first result callback.
     */
    private final SimpleArrayMap<CacheableRequest<?>, HashSet<Class<?>>>
            pendingClasses = new SimpleArrayMap();
    /**
     * Results that arrived while no listener of a class was registered. They are replayed and
     * dropped on that class's next register.
     */
    private final SimpleArrayMap<Class<?>, ArrayList<Deliverable>>
            pendingCalls = new SimpleArrayMap();
    private NetworkRequestManager registry;
    private final SimpleArrayMap<Class<?>,
            SimpleArrayMap<Class<?>, Method>>
            successHandlers = new SimpleArrayMap();
    /**
     * Requests registered before attach supplied a NetworkRequestManager, each with its listeners.
     */
    private final SimpleArrayMap<CacheableRequest<?>, HashSet<Object>>
            pendingListeners = new SimpleArrayMap();
    /**
     * Grows by one per addBubble and is never reused, so ids stay unique for the life of this
     * instance.
     */
    private int nextBubbleKey;

    /**
     * A listener with no matching handler is skipped without notice. Exceptions from the call,
     * including an InvocationTargetException wrapping the handler's own throw, are rethrown as
     * RuntimeException; deliverSuccess only logs them.
     */
    private void deliverFailure(
            Object listener,
            CacheableRequest<?> request,
            int errorCode) {

        final SimpleArrayMap<Class<?>, Method> methods =
                failureHandlers.get(listener.getClass());
        if (methods == null) {
            return;
        }

        // Lookup uses the exact runtime class, so a handler declared for a superclass of the
        // request is not found.
        final Method method = methods.get(request.getClass());
        if (method == null) {
            return;
        }

        try {
            final Object[] arguments = new Object[2];
            arguments[0] = request;
            // errorCode is boxed to Integer here, and reflection unboxes it to match the handler's
            // int parameter.
            arguments[1] = errorCode;

            method.invoke(listener, arguments);
        }
        catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    private void deliverSuccess(
            Object listener,
            CacheableRequest<?> request,
            Object result) {

        final SimpleArrayMap<Class<?>, Method> methods =
                successHandlers.get(listener.getClass());
        if (methods == null) {
            return;
        }

        final Method method = methods.get(request.getClass());
        if (method == null) {
            return;
        }

        try {
            final Object[] arguments = new Object[2];
            arguments[0] = request;
            arguments[1] = result;

            method.invoke(listener, arguments);
        }
        catch (Throwable throwable) {
            Logs.forest.error(throwable);
        }
    }

    /**
     * Returns false until attach has supplied an activity.
     */
    public final boolean isHostChangingConfigurations() {
        final Activity activity = this.activity;
        if (activity == null) {
            return false;
        }

        return activity.isChangingConfigurations();
    }

    /**
     * Two instances of one listener class share the same handler tables and the same queued
     * results. The order matters: record the listener, collect handlers, replay queued results,
     * and only then start or park the request.
     */
    @MainThread
    public final <T> void register(
            final CacheableRequest<T> request,
            @NotNull Object listener) {

        final Class<?> listenerClass = listener.getClass();
        final SimpleArrayMap<Class<?>, HashSet<Object>> listeners = this.listeners;

        HashSet existing = (HashSet)listeners.get(listenerClass);
        if (existing == null) {
            existing = new HashSet();
            listeners.put(listenerClass, existing);
        }
        existing.add(listener);

        final SimpleArrayMap<Class<?>,
                SimpleArrayMap<Class<?>, Method>>
                successHandlers = this.successHandlers;

        // getMethods returns only public methods, inherited ones included, so only those can
        // become handlers.
        if (!successHandlers.containsKey(listenerClass)) {
            final SimpleArrayMap map = new SimpleArrayMap();
            final Method[] methods = listenerClass.getMethods();

            for (Method method : methods) {
                // Filtering out all method which aren't suitable for success handling
                final Class<?>[] parameters = method.getParameterTypes();

                if (method.isAnnotationPresent(OnSuccess.class)) {
                    if (parameters.length == 2) {
                        if (CacheableRequest.class.isAssignableFrom(parameters[0])) {
                            map.put(parameters[0], method);
                        }
                    }
                }
            }

            successHandlers.put(listenerClass, map);
        }

        final SimpleArrayMap<Class<?>,
                SimpleArrayMap<Class<?>, Method>> failureHandlers = this.failureHandlers;

        if (!failureHandlers.containsKey(listenerClass)) {
            final SimpleArrayMap map = new SimpleArrayMap();
            final Method[] methods = listenerClass.getMethods();

            for (Method method : methods) {
                // Filtering out all method which aren't suitable for failure handling
                final Class<?>[] parameters = method.getParameterTypes();
                if (method.isAnnotationPresent(OnFailure.class)) {
                    if (parameters.length == 2) {
                        if (CacheableRequest.class.isAssignableFrom(parameters[0])) {
                            if (parameters[1] == Integer.TYPE) {
                                map.put(parameters[0], method);
                            }
                        }
                    }
                }
            }

            failureHandlers.put(listenerClass, map);
        }

        final SimpleArrayMap<Class<?>, ArrayList<Deliverable>> pendingCalls = this.pendingCalls;

        // Queued results for this class go to this one listener instance alone; instances that
        // register later do not see them.
        final ArrayList<Deliverable> deliverables = pendingCalls.remove(listener.getClass());
        if (deliverables != null) {
            for (Deliverable deliverable : deliverables) {
                deliverable.call(listener);
            }
        }

        // With no manager yet, the request is parked so that attach can replay it through this
        // same method.
        if (registry == null) {
            final SimpleArrayMap<CacheableRequest<?>, HashSet<Object>> pendingListeners = this.pendingListeners;

            HashSet<Object> pending = pendingListeners.get(request);
            if (pending == null) {
                pending = new HashSet();
                pendingListeners.put(request, pending);
            }

            pending.add(listener);

            return;
        }

        final SimpleArrayMap<CacheableRequest<?>, HashSet<Class<?>>> pendingClasses
                = this.pendingClasses;

        // An equal request already running only gains this class as a recipient, so the request is
        // executed once.
        final HashSet<Class<?>> pending = pendingClasses.get(request);
        if (pending != null) {
            pending.add(listener.getClass());
        }
        else {
            HashSet<Class<?>> classes = new HashSet();
            classes.add(listener.getClass());

            pendingClasses.put(request, classes);

            // The callbacks go through the static dispatch methods. These read pendingClasses,
            // which holds every class that joined while the request was running.
            registry.executeRequest(request, new RequestListener<T>() {

                @Override
                public final void onFailure(int errorCode) {
                    dispatchFailure(BubbleFragment.this, request, errorCode);
                }

                @Override
                public final void onSuccess(T result) {
                    dispatchSuccess(BubbleFragment.this, request, result);
                }
            });
        }
    }

    /**
     * Returns null for an id that is absent or already taken, so each parked model can be taken
     * once.
     */
    public final JsonModelContract removeBubble(int bubble) {
        final JsonModelContract model = bubbles.get(bubble);
        bubbles.remove(bubble);
        return model;
    }

    /**
     * append suits keys that only grow, as these do.
     */
    public final int addBubble(@NotNull JsonModelContract bubble) {
        int key = nextBubbleKey;
        bubbles.append(key, bubble);

        nextBubbleKey = key + 1;
        return key;
    }

    /**
     * The manager starts before parked requests are replayed, because register now executes them.
     * With registry set, register cannot add to pendingListeners during the loop, so iterating and
     * then clearing it stays consistent.
     */
    public final void attach(
            @NotNull BaseActivity activity,
            @NotNull NetworkRequestManager registry) {

        this.activity = activity;
        this.registry = registry;

        registry.startSpice();

        final SimpleArrayMap<CacheableRequest<?>, HashSet<Object>> pending = pendingListeners;

        for (int i = 0; i < pending.size(); i++) {
            final CacheableRequest<?> r = pending.keyAt(i);
            final HashSet<Object> listeners = pending.valueAt(i);

            for (Object l : listeners) {
                register(r, l);
            }
        }

        pending.clear();
    }

    /**
     * The class's handler tables and queued results are kept, so a later listener of the same
     * class reuses them.
     */
    public final void unregister(@NotNull Object listener) {
        final Class<?> listenerClass = listener.getClass();
        final SimpleArrayMap<Class<?>, HashSet<Object>> listeners = this.listeners;

        HashSet<Object> existing = listeners.get(listenerClass);
        if (existing != null) {
            existing.remove(listener);
            if (existing.isEmpty()) {
                listeners.remove(listenerClass);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps bubbles, listeners and running-request state in memory
        // across activity recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops the manager that attach supplied.
        registry.stopSpice();
    }
}
