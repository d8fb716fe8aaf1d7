/*
 * Function that takes a Context and opens an ad detail. It captures a model and an ad, then calls
 * the static openAdDetailFromContext with the model, the ad and the Context. It returns whatever
 * that call returns.
 */
package it.subito.home.impl.widgets.lastsearch;

import android.content.Context;

import ads2.Ad;

import kotlin.jvm.functions.Function1;

public final class LastSearchContextMapper implements Function1 {
    public final LastSearchModelImpl model;
    public final Ad ad;

    public LastSearchContextMapper(LastSearchModelImpl lastSearchModelImpl, Ad ad) {
        this.model = lastSearchModelImpl;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return LastSearchModelImpl.openAdDetailFromContext(this.model, this.ad, (Context) obj);
    }
}
