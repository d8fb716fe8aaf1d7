/*
 * Suspend block that loads the user's subscription status from the activity's subscriptionManager.
 */
package it.subito.adin.legacy.impl.activities;

import it.subito.subscription.impl.GetUserSubscriptionStatusUseCaseImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SubscriptionCheckFunction implements Function1 {
    public final SolraNorNg activity;

    public SubscriptionCheckFunction(SolraNorNg activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        GetUserSubscriptionStatusUseCaseImpl getUserSubscriptionStatusUseCaseImpl = this.activity.subscriptionManager;
        Unit unit = Unit.INSTANCE;
        // The continuation is passed to load, and its return value, the status or a suspension
        // marker, is returned as is; subscriptionManager must be set through SolraNorNgSetters
        // first.
        return getUserSubscriptionStatusUseCaseImpl.load(continuation2);
    }
}
