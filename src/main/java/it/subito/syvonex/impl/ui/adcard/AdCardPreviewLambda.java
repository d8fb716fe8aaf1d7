/*
 * Holds an ad and a modifier so the ad's stats block can be drawn again. Invoke calls
 * StatsRowKt.StatsWrapper with them and the Composer and returns Unit.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdCardPreviewLambda implements Function2 {
    public final SyvoNexItem.UserAdItem ad;
    public final Modifier modifier;
    public final int changedFlags;

    public AdCardPreviewLambda(SyvoNexItem.UserAdItem ad, Modifier modifier, int changedFlags) {
        this.ad = ad;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Uses the captured flags with the lowest bit set, not the int handed to invoke.
        StatsRowKt.StatsWrapper(ad, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
