/*
 * Declares eight callbacks for events in a request's life, each receiving the request and a
 * ListenerSet that carries a set of result listeners.
 */
package spice.request;

import app.request.Request;

import java.util.Set;

public interface RequestEventListener {

    public final class ListenerSet {

        private Set<RequestListener<?>> listeners;

        /**
         * Stores the reference it is given and replaces any earlier set; the set is not copied, so
         * changes made through the caller's reference show here, and null is accepted as is.
         */
        public final void setListeners(Set<RequestListener<?>> requestListeners) {
            this.listeners = requestListeners;
        }
    }

    void onRequestAdded(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestStarted(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestCompleted(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestFailed(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestCancelled(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestSucceeded(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestRetried(Request<?> request, RequestEventListener.ListenerSet listenerSet);

    void onRequestFinished(Request<?> request, RequestEventListener.ListenerSet listenerSet);
}
