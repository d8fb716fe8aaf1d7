/*
 * Subscriber base that can be disposed from outside: it stores the upstream in an atomic
 * reference, accepts only the first subscription and then requests everything. Dispose cancels
 * through SubscriptionHelper, which leaves the CANCELLED marker that isDisposed checks.
 */
package app.reactivex.subscriber;

import app.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import app.reactive.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    final AtomicReference<Subscription> subscription = new AtomicReference<Subscription>();

    @Override
    public final void onSubscribe(Subscription next) {
        AtomicReference<Subscription> subscription = this.subscription;
        Class<?> consumerClass = getClass();
        ObjectHelper.requireNonNull(next, "next is null");
        // Sets the upstream only once; a later subscription is cancelled and reported.
        while (!subscription.compareAndSet(null, next)) {
            // The compare-and-set can fail while the reference briefly reads null again; in that
            // case the loop simply retries.
            if (subscription.get() == null) {
                continue;
            }
            next.cancel();
            // If the reference holds CANCELLED, the subscriber was disposed before subscribing, so
            // the extra subscription is cancelled without a report.
            if (subscription.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(consumerClass);
            }
            return;
        }
        // Demand is unbounded, so the upstream may emit without further requests.
        subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        // Cancels the stored upstream and leaves CANCELLED behind, which also rejects any later
        // onSubscribe.
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }
}
