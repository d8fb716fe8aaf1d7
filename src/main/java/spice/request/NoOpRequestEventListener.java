/*
 * Implements every RequestEventListener callback with an empty body, so an instance ignores all
 * request events. The added, started, succeeded and finished callbacks are final, so a subclass
 * can react only to completed, failed, cancelled and retried by overriding those four.
 */
package spice.request;

import app.request.Request;

public class NoOpRequestEventListener implements RequestEventListener
{
    @Override
    public final void onRequestAdded(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public final void onRequestStarted(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public void onRequestCompleted(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public void onRequestFailed(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public void onRequestCancelled(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public final void onRequestSucceeded(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public void onRequestRetried(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }

    @Override
    public final void onRequestFinished(Request<?> request, RequestEventListener.ListenerSet listenerSet)
    {
    }
}
