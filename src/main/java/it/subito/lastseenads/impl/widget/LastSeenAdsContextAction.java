/*
 * Adapts opening an ad's detail to a one-argument Kotlin function. invoke casts its argument to
 * Context and passes it to LastSeenAdsModelImpl.openAdDetail, along with the model and ad captured
 * at construction, and returns that result.
 */
package it.subito.lastseenads.impl.widget;

import android.content.Context;

import ads2.Ad;

import kotlin.jvm.functions.Function1;

public final class LastSeenAdsContextAction implements Function1 {
    public final LastSeenAdsModelImpl model;
    public final Ad ad;

    public LastSeenAdsContextAction(LastSeenAdsModelImpl model, Ad ad) {
        this.model = model;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object p0) {
        Context context = (Context) p0;
        return LastSeenAdsModelImpl.openAdDetail(this.model, this.ad, context);
    }
}
