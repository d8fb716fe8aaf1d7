/*
 * Serializes signals to one downstream subscriber when onNext, onError and onComplete may be
 * called from several threads. The thread that sets emitting calls downstream directly. Threads
 * arriving meanwhile pass wrapped NotificationLite values to a lazily created queue object, and
 * the emitter drains it after its own call. request and cancel pass straight to the upstream.
 */
package app.reactivex.subscriber;

import app.reactive.Subscriber;
import app.reactive.Subscription;

import app.rx2.RxSchedulerHooks;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.a_2;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    /**
     * Set by onSubscribe; request and cancel dereference it, so they need onSubscribe to have run
     * first.
     */
    Subscription upstream;

    /**
     * Read and written only under the lock; true while one thread owns the downstream calls.
     */
    boolean emitting;

    a_2<Object> queue;

    /**
     * Volatile so the unlocked early checks in each signal method see a terminal state without
     * taking the lock.
     */
    volatile boolean done;

    final Subscriber<? super T> downstream;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final void request(long n) {
        upstream.request(n);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // Only the first subscription is accepted; the downstream then requests and cancels
        // through this object.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T t) {
        if (done) {
            return;
        }
        // A null value cancels the upstream and is turned into an error sent through onError, so
        // the downstream never sees null.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        a_2<Object> q;
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is emitting, so the value is wrapped with NotificationLite.next and
            // given to the queue object instead of calling downstream concurrently.
            if (emitting) {
                q = queue;
                if (q == null) {
                    q = new a_2<Object>();
                    queue = q;
                }
                q.c(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);

        // Drains events queued by other threads while this one was emitting.
        for (;;) {
            synchronized (this) {
                q = queue;
                // An empty queue ends the drain and clears emitting, so the next signal may emit
                // directly.
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // A true result from a ends the loop without clearing emitting.
            if (q.a(downstream)) {
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // An error after the terminal state goes to RxSchedulerHooks.onErrorUncaught instead of
        // the downstream.
        if (this.done) {
            RxSchedulerHooks.onErrorUncaught(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (this.done) {
                reportError = true;
            } else
            if (emitting) {
                // done is set here so later signals stop early, and the error is left in the queue
                // for the emitting thread to deliver.
                this.done = true;
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>();
                    queue = q;
                }
                q.e(NotificationLite.error(t));
                return;
            } else {
                this.done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxSchedulerHooks.onErrorUncaught(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>();
                    queue = q;
                }
                q.c(NotificationLite.complete());
                return;
            }
            // Setting both flags claims emission for good, so every later signal is dropped.
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }
}
