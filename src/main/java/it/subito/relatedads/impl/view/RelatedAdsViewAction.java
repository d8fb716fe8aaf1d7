/*
 * One-argument function that starts ad detail for a captured model and intent, taking the Android
 * Context as its argument at call time.
 */
package it.subito.relatedads.impl.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class RelatedAdsViewAction implements Function1 {
    public final RelatedAdsModelImpl model;
    public final RelatedAdsViewIntent intent;

    public RelatedAdsViewAction(RelatedAdsModelImpl relatedAdsModelImpl, RelatedAdsViewIntent clickAd2) {
        this.model = relatedAdsModelImpl;
        this.intent = clickAd2;
    }

    @Override
    public final Object invoke(Object obj) {
        RelatedAdsViewIntent clickAd2 = this.intent;
        // The untyped argument is cast to Context, so callers must pass one; the result of
        // startAdDetail is returned unchanged.
        return RelatedAdsModelImpl.startAdDetail(model, clickAd2, (Context) obj);
    }
}
