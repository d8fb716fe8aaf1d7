/*
 * Adapter implementing four callback interfaces over a single target. Each method casts target to
 * the type it expects and delegates. Only the interface that matches the stored target may be
 * called; the others fail on the cast.
 */
package app.screens;

import functions.Consumer2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.criteo.publisher.m0_2;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import it.subito.shops.impl.detail.ShopResultsFragment;

import ad.slotcache.AdSlotCache;

public final class CallbackBinder implements DidomiCallable, m0_2.a_2, Consumer2, FragmentResultListener {

    public final Object target;

    public CallbackBinder(Object target) {
        this.target = target;
    }

    @Override
    public Object a() {
        // Wraps the value from the target's n() in a new AdSlotCache on every call, so callers get
        // no shared cache from here.
        return new AdSlotCache(((m0_2) target).n());
    }

    @Override
    public Object apply(Object content) {
        // The content argument must be a CampaignProto.ThickContent, or the cast throws before the
        // delegate runs.
        return InAppMessageStreamManager.c((InAppMessageStreamManager) target, (CampaignProto.ThickContent) content);
    }

    @Override
    public void call() throws DidomiNotReadyException {
        CmpPresenter.applyAgreeAll((CmpPresenter) target);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        // Passes the result key and bundle through to the fragment helper unchanged.
        ShopResultsFragment.onOrderBySelected((ShopResultsFragment) target, key, bundle);
    }
}
