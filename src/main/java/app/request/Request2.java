package app.request;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.concurrent.Future;

import retry.DefaultRetryPolicy;
import retry.RetryPolicy2;
import spice.request.CancelHandle;
import spice.request.RequestState;
import spice.request.RequestStateHolder;
import spice.request.StateListener;

/**
 * Requests sort by descending priority(). The constructor rejects non-static member classes of a
 * Context subclass, because such an instance would hold a reference to its enclosing Context.
 */
public abstract class Request2<RESULT> implements Comparable<Request2<RESULT>> {
    private final Class<RESULT> resultType;
    private Future<?> future;
    private CancelHandle cancelHandle;
    private StateListener callback;

    private boolean canceled = false;

    private RequestStateHolder state = new RequestStateHolder(RequestState.PENDING);
    private RetryPolicy2 retryPolicy = new DefaultRetryPolicy();

    /**
     * @param resultType result type that will be returned by this request
     */
    public Request2(Class<RESULT> resultType) {
        // Only member classes are checked. Anonymous and local classes declared inside a Context
        // pass this test even though they also hold their enclosing instance.
        if (getClass().isMemberClass() && Context.class.isAssignableFrom(getClass().getDeclaringClass())
                && !Modifier.isStatic(getClass().getModifiers())) {
            throw new IllegalArgumentException("Requests must be either non-inner classes or a static inner member class of Context : " + getClass());
        }
        this.resultType = resultType;
    }

    /**
     * Implement this method to do the actual work.
     * @return The POJO to be returned as the request result.
     * @throws Exception Any exception that might have occurred during the request execution
     */
    public abstract RESULT execute() throws Exception;

    /**
     * This is the default ordering weight. Overrides returning a larger value sort earlier in
     * compareTo.
     */
    public int priority() {
        return 50;
    }

    RequestStateHolder getState() {
        return state;
    }

    /**
     * @return class that holds the type information for the POJO returned by this request
     */
    public Class<RESULT> getResultType() {
        return resultType;
    }

    public RetryPolicy2 getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Default implementation returns true.
     */
    public boolean shouldRetry() {
        return true;
    }

    /**
     * @return Whether this request is cancelled or not.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Marks this request as canceled and cancels its future and cancel handle, if any.
     */
    public void cancel() {
        // The flag is set first, so isCanceled() reports true even when neither future nor
        // cancelHandle has been set yet. Values set after this call are not cancelled by it.
        canceled = true;
        if (future != null) {
            // Passing true lets the future interrupt its thread if the task is already running.
            future.cancel(true);
        }
        if (cancelHandle != null) {
            cancelHandle.cancel();
        }
    }

    protected void setFuture(Future<?> future) {
        this.future = future;
    }

    public void setCancelHandle(CancelHandle cancelHandle) {
        this.cancelHandle = cancelHandle;
    }

    protected void setCallback(StateListener callback) {
        this.callback = callback;
    }

    @Override
    public int compareTo(Request2<RESULT> another) {
        if (this == another) return 0;
        // With this at 80 and another at 50, the result is 50 - 80 = -30, so this sorts first.
        // Equal priorities return 0.
        return another.priority() - priority();
    }

    /**
     * Replaces the default retry policy.
     * @param retryPolicy the retry policy to use for this request
     */
    public final void setRetryPolicy(RetryPolicy2 retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    void updateState(RequestState stateState) {
        // A fresh holder replaces the old one rather than changing it, so a holder passed to the
        // listener earlier keeps its state. The listener gets the same object that getState() now
        // returns.
        RequestStateHolder tmp = this.state = new RequestStateHolder(stateState);
        if (this.callback != null) {
            this.callback.onStateChanged(tmp);
        }
    }
}
