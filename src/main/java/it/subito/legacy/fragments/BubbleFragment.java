package it.subito.legacy.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import injection.FragmentInjector;
import bubble.BubbleFactory;
import bubble.BubbleManager;
import bubble.BubbleRequest;
import bubble.RequestListener;

import it.subito.legacy.android.BubbleHost;

import logging.AppLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import model.BlockModel;

import okhttp3.OkHttpClient;

/**
 * A fragment keeping the state of all bubbles managed by the Bubble Manager.
 * This fragment is retained within the activity and is a mediator between the
 * library and the listeners.
 */
public class BubbleFragment extends Fragment implements BubbleHost {

    public static final int INITIAL_BUBBLE_ID      = 0;

    /**
     * Marks in callbacks a method handling the successful response of a request.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface SuccessHandler {

    }

    /**
     * This annotation marks in callbacks a method instructed to handle the failure
     * of a request.<p/>
     * You need to provide two parameters to the handler: the request that caused
     * the failure and the error code associated. The type of the request provided
     * as first parameter will be used to match the event.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface FailureHandler {

    }

    /**
     * Stores a delivery for a listener class that had no registered instance when the result
     * arrived.
     */
    private interface BubbleCallback {

        void call(Object listener);
    }

    private final BubbleFactory bubbleFactory = new BubbleFactory();

    /**
     * Results keyed by the ids returned from saveResult. Each entry can be read once through get.
     */
    private final SparseArrayCompat<BlockModel> pendingResults = new SparseArrayCompat<>();

    /**
     * For each listener class, maps a request class to its failure handler. Lookup uses the exact
     * request.getClass(), so a handler declared for a supertype never matches.
     */
    private final SimpleArrayMap<Class<?>, SimpleArrayMap<Class<?>, Method>> failureMethods =
            new SimpleArrayMap<>();

    private final SimpleArrayMap<Class<?>, HashSet<Object>> listenersByClass =
            new SimpleArrayMap<>();

    /**
     * The listener classes awaiting each request. A key is present only while that request is
     * executing, and the first dispatch removes it.
     */
    private final SimpleArrayMap<BubbleRequest<?>, HashSet<Class<?>>> pendingListenerTypes =
            new SimpleArrayMap<>();

    /**
     * Deliveries waiting for a listener class to register. They run, and are dropped, on the next
     * registration of that class.
     */
    private final SimpleArrayMap<Class<?>, ArrayList<BubbleCallback>> pendingCallbacks =
            new SimpleArrayMap<>();

    private final SimpleArrayMap<Class<?>, SimpleArrayMap<Class<?>, Method>> successMethods =
            new SimpleArrayMap<>();

    /**
     * Requests registered before the bubble manager exists. attachActivity replays them.
     */
    private final SimpleArrayMap<BubbleRequest<?>, HashSet<Object>> queuedListeners =
            new SimpleArrayMap<>();

    OkHttpClient httpClient;

    private Activity activity;

    private BubbleManager bubbleManager;

    /**
     * Starts at 0 and grows by one per saved result, so keys are not reused within one instance.
     */
    private int nextKey;

    @Override
    public final void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Retained so that the manager, listeners and saved results survive configuration changes.
        setRetainInstance(true);

        super.onCreate(savedInstanceState);

        // Setup the bubble manager synchronously
        attachActivity(activity, httpClient);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Because the fragment is retained, this runs only on real destruction, not on rotation.
        bubbleManager.stop();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity so the retained fragment does not hold a destroyed activity.
        activity = null;
    }

    /**
     * Unregisters any previously registered listener.
     *
     * @param listener the listener to be removed.
     */
    @Override
    public final void removeListener(Object listener) {
        // Listeners are grouped by concrete class. Removing an emptied set makes dispatch queue
        // the outcome instead of dropping it.
        Class<?> listenerClass = listener.getClass();
        HashSet<Object> listeners = listenersByClass.get(listenerClass);
        if (listeners != null) {
            listeners.remove(listener);

            if (listeners.isEmpty()) {
                listenersByClass.remove(listenerClass);
            }
        }
    }

    /**
     * Listens for the request and executes it once per key; equal requests share a single
     * execution. A request registered again after its outcome was dispatched is executed again.
     */
    public final <T> void registerListener(final BubbleRequest<T> request, Object listener) {
        final Class<?> listenerClass = listener.getClass();

        HashSet<Object> listeners = listenersByClass.get(listenerClass);
        if (listeners == null) {
            listeners = new HashSet<>();
            listenersByClass.put(listenerClass, listeners);
        }

        listeners.add(listener);

        // Cache this class success handlers indexed by the argument type
        if (!successMethods.containsKey(listenerClass)) {
            SimpleArrayMap<Class<?>, Method> handlersByType = new SimpleArrayMap<Class<?>, Method>();
            // getMethods sees only public methods, inherited ones included. The scan runs once per
            // listener class.
            for (Method method : listenerClass.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // Success handlers need exactly two parameters, the first a BubbleRequest type.
                // The second parameter's type is not checked.
                if (method.isAnnotationPresent(SuccessHandler.class) && params.length == 2 &&
                        BubbleRequest.class.isAssignableFrom(params[0])) {
                    handlersByType.put(params[0], method);
                }
            }
            successMethods.put(listenerClass, handlersByType);
        }

        // Cache this class failure handlers indexed by the argument type
        if (!failureMethods.containsKey(listenerClass)) {
            SimpleArrayMap<Class<?>, Method> handlersByType = new SimpleArrayMap<Class<?>, Method>();
            for (Method method : listenerClass.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.isAnnotationPresent(FailureHandler.class) && params.length == 2 &&
                        BubbleRequest.class.isAssignableFrom(params[0]) &&
                        params[1] == int.class) {
                    handlersByType.put(params[0], method);
                }
            }
            failureMethods.put(listenerClass, handlersByType);
        }

        // Invoke any pending callback we need to call back as soon as the listener is
        // fully registered
        ArrayList<BubbleCallback> queuedCallbacks = pendingCallbacks.remove(listener.getClass());
        if (queuedCallbacks != null) {
            for (BubbleCallback eachCallback : queuedCallbacks) {
                eachCallback.call(listener);
            }
        }

        if (bubbleManager == null) {
            // Match this listener with the pending request
            HashSet<Object> requestListeners = queuedListeners.get(request);
            if (requestListeners == null) {
                requestListeners = new HashSet<>();
                queuedListeners.put(request, requestListeners);
            }

            requestListeners.add(listener);
        } else {
            // If the bubble manager has already been instantiated, we need to enqueue this request
            // so to not issue more than once the same request
            HashSet<Class<?>> listenerTypes = pendingListenerTypes.get(request);
            // The request is already executing, so only this listener's class is added.
            if (listenerTypes != null) {
                listenerTypes.add(listener.getClass());
            } else {
                listenerTypes = new HashSet<>();
                listenerTypes.add(listener.getClass());
                pendingListenerTypes.put(request, listenerTypes);

                // Posts a bubble request and waits for the response
                bubbleManager.execute(request, new RequestListener<T>() {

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
    }

    /**
     * Associates the fragment with the activity. Activity should always be provided
     * on first attachment and may be null upon subsequent recreations. Also, the reference
     * to the activity should never ever leak outside this instance because it's not handled
     * as a weak reference.
     */
    public final void attachActivity(Activity activity, OkHttpClient httpClient) {
        this.activity = activity;

        // Only the first call creates the manager, and it needs a non-null activity. Later calls
        // only replace the activity reference.
        if (bubbleManager == null) {
            // Setup the bubble manager synchronously
            bubbleManager = bubbleFactory.create(activity.getApplicationContext(), httpClient);
            bubbleManager.start();

            // Connect any enqueued listener to their request
            int eachRequest, queuedRequests = queuedListeners.size();
            for (eachRequest = 0; eachRequest < queuedRequests; eachRequest++) {
                BubbleRequest<?> request = queuedListeners.keyAt(eachRequest);

                for (Object eachListener : queuedListeners.valueAt(eachRequest)) {
                    // The manager now exists, so this call executes the request and leaves
                    // queuedListeners untouched during the loop.
                    registerListener(request, eachListener);
                }
            }

            queuedListeners.clear();
        }
    }

    @Override
    public final boolean isChangingConfigurations() {
        return activity != null && activity.isChangingConfigurations();
    }

    @Override
    public final int saveResult(BlockModel result) {
        // For example, three saves return 0, 1 and 2.
        int key = nextKey;
        pendingResults.append(key, result);
        nextKey++;
        return key;
    }

    @Override
    public final BlockModel get(int id) {
        // Reading removes the entry, so a second get of the same id returns null.
        BlockModel result = pendingResults.get(id);
        pendingResults.remove(id);
        return result;
    }

    static void dispatchSuccess(final BubbleFragment fragment, final BubbleRequest request,
            final Object result) {
        // Removing the entry makes each request's outcome dispatch once.
        final HashSet<Class<?>> listenerClasses = fragment.pendingListenerTypes.remove(request);
        if (listenerClasses != null) {
            for (final Class<?> eachType : listenerClasses) {
                HashSet<Object> listeners = fragment.listenersByClass.get(eachType);
                if (listeners == null) {
                    AppLog.logger.i("No listeners found when dispatching succcess for: %s",
                            request.toString());
                    // Keep the result until a listener of this type registers
                    ArrayList<BubbleCallback> callbacks = fragment.pendingCallbacks.get(eachType);
                    if (callbacks == null) {
                        callbacks = new ArrayList<>();
                        fragment.pendingCallbacks.put(eachType, callbacks);
                    }

                    callbacks.add(new BubbleCallback() {

                        @Override
                        public void call(Object listener) {
                            fragment.invokeSuccessHandler(request, listener, result);
                        }
                    });
                } else {
                    // Making a copy of listeners as it's common to register a new listener
                    // during onSuccess execution
                    ArrayList<Object> copy = new ArrayList<>(listeners);
                    for (Object eachListener : copy) {
                        fragment.invokeSuccessHandler(request, eachListener, result);
                    }
                }
            }
        }
    }

    /**
     * Listeners without a handler for this exact request class are skipped without a message.
     * Exceptions from the handler are logged, not propagated.
     */
    private void invokeSuccessHandler(BubbleRequest<?> request, Object listener, Object result) {
        SimpleArrayMap<Class<?>, Method> handlers = successMethods.get(listener.getClass());
        if (handlers == null) {
            // No handlers for this listener: exit
            return;
        }

        Method method = handlers.get(request.getClass());
        if (method == null) {
            // No handlers for this request: exit
            return;
        }

        try {
            method.invoke(listener, request, result);
        } catch (Throwable t) {
            AppLog.logger.error(t);
        }
    }

    static void dispatchFailure(final BubbleFragment fragment, final BubbleRequest request,
            final int errorCode) {
        final HashSet<Class<?>> listenerClasses = fragment.pendingListenerTypes.remove(request);
        if (listenerClasses != null) {
            for (final Class<?> eachType : listenerClasses) {
                HashSet<Object> listeners = fragment.listenersByClass.get(eachType);
                if (listeners == null) {
                    AppLog.logger.i("No listeners found when dispatching failure for: %s",
                            request.toString());
                    // It may happen we failed before the listener was registered: add a callback
                    ArrayList<BubbleCallback> callbacks = fragment.pendingCallbacks.get(eachType);
                    if (callbacks == null) {
                        callbacks = new ArrayList<>();
                        fragment.pendingCallbacks.put(eachType, callbacks);
                    }

                    callbacks.add(new BubbleCallback() {

                        @Override
                        public void call(Object listener) {
                            fragment.invokeFailureHandler(errorCode, request, listener);
                        }
                    });
                } else {
                    // Making a copy of listeners as it's common to register a new listener
                    // during onFailure execution
                    ArrayList<Object> copy = new ArrayList<>(listeners);
                    for (Object eachListener : copy) {
                        fragment.invokeFailureHandler(errorCode, request, eachListener);
                    }
                }
            }
        }
    }

    private void invokeFailureHandler(int errorCode, BubbleRequest<?> request, Object listener) {
        SimpleArrayMap<Class<?>, Method> handlers = failureMethods.get(listener.getClass());
        if (handlers == null) {
            return;
        }

        Method method = handlers.get(request.getClass());
        if (method == null) {
            return;
        }

        try {
            method.invoke(listener, request, errorCode);
        } catch (Throwable t) {
            // Unlike success handlers, failure handler exceptions are rethrown, wrapped in a
            // RuntimeException.
            throw new RuntimeException(t);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
