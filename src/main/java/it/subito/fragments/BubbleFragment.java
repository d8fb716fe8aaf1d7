/*
 * Caches model objects and runs keyed requests through a Dispatcher, then routes each result to
 * listener objects by reflection. subscribe registers a listener and starts one request per
 * EventKey, with later subscribers for the same key only adding their class to that request. On
 * completion, dispatchSuccess or dispatchFailure looks up the live listeners of each waiting class
 * and calls their annotated methods. If no instance of a class is registered at that moment, the
 * result is queued and handed to the next instance of that class that subscribes. Until onCreate
 * builds the dispatcher, subscriptions are parked in pendingListeners and replayed by
 * initDispatcher.
 */
package it.subito.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.util.SparseArrayCompat;

import it.subito.android.ModelStore;
import it.subito.dispatch.SolraNorCallback;
import it.subito.dispatch.DefaultDispatcherFactory;
import it.subito.dispatch.Dispatcher;
import it.subito.dispatch.DispatcherFactory;
import it.subito.dispatch.EventKey;
import it.subito.models.JsonModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Retained fragment that bubbles up request results to registered listeners.
 */
public class BubbleFragment extends Fragment implements ModelStore {

    /**
     * Models stored by storeModel under sequential int keys; each entry is removed again by
     * takeModel.
     */
    private final SparseArrayCompat<JsonModel> models = new SparseArrayCompat<>();
    private final SimpleArrayMap<Class<?>, SimpleArrayMap<Class<?>, Method>> successMethods = new SimpleArrayMap<>();
    /**
     * Live listener instances grouped by their runtime class; a class's entry is dropped when its
     * last instance is removed.
     */
    private final SimpleArrayMap<Class<?>, HashSet<Object>> listeners = new SimpleArrayMap<>();
    /**
     * For each request in flight, the listener classes waiting on it. A key being present here
     * means the dispatcher is already running that request.
     */
    private final SimpleArrayMap<EventKey<?>, HashSet<Class<?>>> pendingClasses = new SimpleArrayMap<>();
    /**
     * Results that arrived while no instance of a class was registered, waiting for the next
     * instance of that class to subscribe.
     */
    private final SimpleArrayMap<Class<?>, ArrayList<PendingCallback>> pendingCallbacks = new SimpleArrayMap<>();
    private final SimpleArrayMap<Class<?>, SimpleArrayMap<Class<?>, Method>> failureMethods = new SimpleArrayMap<>();
    /**
     * Listeners that subscribed before the dispatcher existed, replayed and then cleared by
     * initDispatcher.
     */
    private final SimpleArrayMap<EventKey<?>, HashSet<Object>> pendingListeners = new SimpleArrayMap<>();

    private Activity activity;
    /**
     * Next key handed out by storeModel, starting at 0.
     */
    private int nextKey;
    private Dispatcher dispatcher;
    /**
     * Used once, in initDispatcher, to build the dispatcher from the application context.
     */
    private DispatcherFactory dispatcherFactory = new DefaultDispatcherFactory();

    public static BubbleFragment newInstance() {
        return new BubbleFragment();
    }

    /**
     * Returns the fragment already registered under the tag, or a new one that is not yet added to
     * the manager; attachTo must be called on a new instance to add it.
     */
    public static ModelStore obtain(FragmentManager manager, String tag) {

        BubbleFragment retrofitFragment = (BubbleFragment) manager.findFragmentByTag(tag);

        if (retrofitFragment == null) {
            retrofitFragment = BubbleFragment.newInstance();
        }

        return retrofitFragment;

    }

    public void attachTo(FragmentManager manager, String tag) {

        BubbleFragment retrofitFragment = (BubbleFragment) manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();

        // Three cases: nothing under the tag, so this is added; another fragment holds the tag, so
        // it is replaced in the same transaction; this fragment already holds it, so it is
        // re-attached.
        if (retrofitFragment == null) {
            transaction.add(this, tag);
        } else if (retrofitFragment != this) {
            transaction.remove(retrofitFragment).add(this, tag);
        } else {
            transaction.attach(this);
        }

        transaction.commit();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean isChangingConfigurations(JsonModel model) {
        // Reports whether the host activity is being recreated for a configuration change; false
        // when detached or below Honeycomb. The model argument is not used.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.isChangingConfigurations();
    }

    /**
     * Before the dispatcher exists, only this listener instance is dropped from the parked set.
     * Afterwards, the listener's whole class stops waiting on the key, and the request is
     * cancelled once no class waits on it.
     */
    public <T> void unsubscribe(EventKey<T> key, Object l) {
        if (dispatcher == null) {
            HashSet<Object> listeners = pendingListeners.get(key);

            if (listeners != null) {
                listeners.remove(l);

                if (listeners.isEmpty())
                    pendingListeners.remove(key);
            }
        } else {
            HashSet<Class<?>> pendingClasses = this.pendingClasses.get(key);
            if (pendingClasses != null) {
                pendingClasses.remove(l.getClass());

                if (pendingClasses.isEmpty()) {
                    this.pendingClasses.remove(key);
                    dispatcher.cancel(key);
                }
            }
        }
    }

    /**
     * Queued results for the listener's class are delivered first. The request for the key is then
     * either parked until the dispatcher exists, joined if already in flight, or started here.
     */
    public <T> void subscribe(final EventKey<T> key, Object l) {

        // Also registers the listener and scans its annotated methods, so it can receive results
        // later.
        flushPending(l);

        if (dispatcher == null) {
            HashSet<Object> listeners = pendingListeners.get(key);
            if (listeners == null) {
                listeners = new HashSet<>();
                pendingListeners.put(key, listeners);
            }

            listeners.add(l);
        } else {
            HashSet<Class<?>> pendingClasses = this.pendingClasses.get(key);

            if (pendingClasses != null) {
                pendingClasses.add(l.getClass());
            } else {
                pendingClasses = new HashSet<>();
                pendingClasses.add(l.getClass());
                // Only the first class to wait on a key reaches this branch, so each key has at
                // most one request executing. Its callbacks clear the key and fan the result out
                // to every waiting class.
                this.pendingClasses.put(key, pendingClasses);

                // Start the request
                dispatcher.execute(key, new SolraNorCallback<T>() {

                    @Override
                    public void onFailure(int errorCode) {
                        dispatchFailure(key, errorCode);
                    }

                    @Override
                    public void onSuccess(T result) {
                        dispatchSuccess(key, result);
                    }

                });
            }
        }
    }

    /**
     * Returns the model and forgets it, so a second take with the same key yields null.
     */
    @Override
    public JsonModel takeModel(int modelKey) {
        JsonModel model = models.get(modelKey);
        models.remove(modelKey);

        return model;
    }

    /**
     * Keys are assigned 0, 1, 2, … in order; the key returned is the value before the increment.
     */
    @Override
    public int storeModel(JsonModel model) {
        models.append(nextKey, model);

        return nextKey++;
    }

    /**
     * Delivered callbacks are removed first, so each queued result reaches only one instance of
     * the class.
     */
    private void flushPending(Object listener) {
        registerListener(listener);
        ArrayList<PendingCallback> callbacks = pendingCallbacks.remove(listener.getClass());

        if (callbacks != null) {
            for (PendingCallback pendingCallback : callbacks) {
                pendingCallback.deliver(listener);
            }
        }
    }

    @Override
    public void unregister(Object listener) {
        removeListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the dispatcher, in-flight requests and queued results alive
        // across activity recreation, so onCreate and onDestroy run only once for this fragment.
        setRetainInstance(true);

        super.onCreate(savedInstanceState);

        // onAttach has already stored the activity, so its application context is available here.
        initDispatcher(activity);
    }

    /**
     * Creates and starts the dispatcher only on the first call. With dispatcher now set, each
     * parked subscription is replayed through subscribe and starts or joins its real request.
     */
    public void initDispatcher(Activity activity) {
        this.activity = activity;
        if (dispatcher == null) {

            dispatcher = dispatcherFactory.create(activity.getApplicationContext());
            dispatcher.start();

            int count = pendingListeners.size();
            for (int i = 0; i < count; i++) {
                EventKey<?> key = pendingListeners.keyAt(i);
                for (Object listener : pendingListeners.valueAt(i)) {
                    subscribe(key, listener);
                }
            }

            // Cleared after the loop rather than during it, so the iteration indexes stay valid.
            pendingListeners.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the retained fragment is really destroyed, not on configuration changes.
        dispatcher.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Calls the listener's (key, errorCode) handler matching the key's exact runtime class, if one
     * exists. Reflection failures are rethrown unchecked.
     */
    private <T> void invokeFailure(Object target, EventKey<T> key, int errorCode) {
        SimpleArrayMap<Class<?>, Method> methods = successMethods.get(target.getClass());
        if (methods != null) {
            Method method = methods.get(key.getClass());
            if (method != null) {
                try {
                    method.invoke(target, key, errorCode);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Calls the listener's (key, result) handler matching the key's exact runtime class, if one
     * exists. Reflection failures are logged and then rethrown unchecked.
     */
    private <T> void invokeSuccess(Object target, EventKey<T> key, T result) {
        SimpleArrayMap<Class<?>, Method> methods = failureMethods.get(target.getClass());
        if (methods != null) {
            Method method = methods.get(key.getClass());
            if (method != null) {
                try {
                    method.invoke(target, key, result);
                } catch (Throwable e) {
                    timber.log.Timber.d(e);
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Removing the key ends the request's bookkeeping, so a later subscribe for the same key
     * starts a new request. Each waiting class gets the failure now, or queued if it has no live
     * instance.
     */
    private <T> void dispatchFailure(final EventKey<T> key, final int errorCode) {
        HashSet<Class<?>> classes = pendingClasses.remove(key);
        if (classes != null) {
            for (Class<?> clazz : classes) {
                HashSet<Object> listeners = this.listeners.get(clazz);
                if (listeners == null) {
                    timber.log.Timber.i("No listeners found when dispatching failure for: " + key.toString());

                    // Queued per class, so the failure is delivered by flushPending when an
                    // instance of that class next subscribes.
                    ArrayList<PendingCallback> callbacks = pendingCallbacks.get(clazz);
                    if (callbacks == null) {
                        callbacks = new ArrayList<>();
                        pendingCallbacks.put(clazz, callbacks);
                    }

                    callbacks.add(new PendingCallback() {

                        @Override
                        public void deliver(Object l) {
                            invokeFailure(l, key, errorCode);
                        }

                    });

                } else {
                    // Iterates a copy, so a handler can unregister listeners without breaking the
                    // loop.
                    for (Object listener : new ArrayList<>(listeners)) {
                        invokeFailure(listener, key, errorCode);
                    }
                }
            }
        }
    }

    /**
     * Same routing as dispatchFailure, for results: deliver to every live instance of each waiting
     * class, or queue for the next one that subscribes.
     */
    private <T> void dispatchSuccess(final EventKey<T> key, final T result) {
        HashSet<Class<?>> classes = pendingClasses.remove(key);
        if (classes != null) {
            for (Class<?> clazz : classes) {
                HashSet<Object> listeners = this.listeners.get(clazz);
                if (listeners == null) {
                    timber.log.Timber.i("No listeners found when dispatching succcess for: " + key.toString());

                    ArrayList<PendingCallback> callbacks = pendingCallbacks.get(clazz);
                    if (callbacks == null) {
                        callbacks = new ArrayList<>();
                        pendingCallbacks.put(clazz, callbacks);
                    }

                    callbacks.add(new PendingCallback() {
                        @Override
                        public void deliver(Object l) {
                            invokeSuccess(l, key, result);
                        }
                    });
                } else {
                    for (Object listener : new ArrayList<>(listeners)) {
                        invokeSuccess(listener, key, result);
                    }
                }
            }
        }
    }

    /**
     * Adds the instance to its class's set, then scans the class's public methods once per class.
     * Later instances of the same class reuse the cached method maps.
     */
    private void registerListener(Object listener) {

        Class<?> listenerClass = listener.getClass();

        HashSet<Object> listeners = this.listeners.get(listenerClass);

        if (listeners == null) {
            listeners = new HashSet<>();
            this.listeners.put(listenerClass, listeners);
        }

        listeners.add(listener);

        // Each handler map is keyed by the method's first parameter type. The lookup uses
        // key.getClass(), so a handler declared for a supertype of the key's class is not matched.
        if (!failureMethods.containsKey(listenerClass)) {
            SimpleArrayMap<Class<?>, Method> methods = new SimpleArrayMap<>();
            for (Method method : listenerClass.getMethods()) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Only the parameter count and the EventKey first parameter are checked here; the
                // type of the second parameter is left to reflection at invoke time.
                if (method.isAnnotationPresent(OnSuccess.class) && parameterTypes != null && parameterTypes.length == 2) {
                    Class<?> keyClass = parameterTypes[0];
                    if (EventKey.class.isAssignableFrom(keyClass)) {
                        methods.put(parameterTypes[0], method);
                    }
                }
            }

            failureMethods.put(listenerClass, methods);
        }

        // Unlike the @OnSuccess scan, this also requires the second parameter to be int, matching
        // the errorCode passed by invokeFailure.
        if (!successMethods.containsKey(listenerClass)) {
            SimpleArrayMap<Class<?>, Method> methods = new SimpleArrayMap<>();
            for (Method method : listenerClass.getMethods()) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (method.isAnnotationPresent(OnFailure.class)
                        && parameterTypes != null
                        && parameterTypes.length == 2
                        && EventKey.class.isAssignableFrom(parameterTypes[0])
                        && parameterTypes[1] == int.class) {
                    Class<?> keyClass = parameterTypes[0];
                    if (EventKey.class.isAssignableFrom(keyClass)) {
                        methods.put(parameterTypes[0], method);
                    }
                }
            }

            successMethods.put(listenerClass, methods);
        }

    }

    /**
     * Only the instance set is updated; the cached handler maps and any pendingClasses entries for
     * the class stay in place.
     */
    private void removeListener(Object listener) {
        Class<?> listenerClass = listener.getClass();

        HashSet<Object> listeners = this.listeners.get(listenerClass);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty())
                this.listeners.remove(listenerClass);
        }
    }

    /**
     * A deferred result delivery, bound to its key and result or error code, applied to a listener
     * later.
     */
    private interface PendingCallback {
        void deliver(Object listener);
    }

    /**
     * Marks a public two-parameter method (EventKey subtype, result) that receives successful
     * results.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface OnSuccess {
    }

    /**
     * Marks a public method (EventKey subtype, int) that receives the error code of a failed
     * request.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface OnFailure {
    }

}
