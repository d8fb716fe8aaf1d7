/*
 * Subscriber base that keeps the first non-null subscription, cancels any later one and reports it
 * unless the stored subscription is CANCELLED.
 */
package app.reactivex.subscriber;

import io.reactivex.internal.functions.ObjectHelper;
import app.reactive.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class SubscriberBase<T> implements FlowableSubscriber<T> {

    Subscription subscription;

    @Override
    public final void onSubscribe(Subscription next) {
        Subscription current = subscription;
        ObjectHelper.requireNonNull(next, "next is null");
        // A second subscription is cancelled so that its source stops.
        if (current != null) {
            next.cancel();

            if (current != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(getClass());
            }
            return;
        }

        subscription = next;

        // Requests an unbounded amount once subscribed.
        next.request(Long.MAX_VALUE);
    }
}
