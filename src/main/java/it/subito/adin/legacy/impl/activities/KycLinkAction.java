package it.subito.adin.legacy.impl.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import it.subito.adin.impl.categoryselection.categorysuggestion.ObserverDispatcher;
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose kind picks the action; target must match the cast used for that kind.
 */
public final class KycLinkAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public KycLinkAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // 0 needs an SolraNorNg, opens the URI from a string resource with a VIEW intent, and
        // returns null; any other kind builds an ObserverDispatcher with 2.
        switch (kind) {
            case 0:
                {
                    Context context = (SolraNorNg) obj;
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(2132017355))));
                    return null;
                }
            default:
                return new ObserverDispatcher((SellerKYCStepTwoFragment) obj, 2);
        }
    }
}
