/*
 * Holds the arguments of an ad card's header so it can be drawn again. Invoke takes the Composer,
 * calls AdHeaderKt.AdHeader with the stored ad, enabled flag, click callback and modifier, and
 * returns Unit.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdCardContentLambda implements Function2 {
    public final SyvoNexItem.UserAdItem ad;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public AdCardContentLambda(SyvoNexItem.UserAdItem ad, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags) {
        this.ad = ad;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // Only the captured flags, with the lowest bit forced on, reach AdHeader; the int passed
        // to invoke is ignored.
        AdHeaderKt.AdHeader(ad, enabled, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
