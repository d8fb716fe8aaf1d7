/*
 * Holds the arguments of a whole user ad card so it can be drawn again. Invoke takes the Composer
 * and calls UserAdCard.render with the stored ad, enabled and visible flags, click handler and
 * modifier, returning Unit.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdCardLambda implements Function2 {
    public final SyvoNexItem.UserAdItem ad;
    public final boolean isEnabled;
    public final boolean isVisible;
    /**
     * Takes one argument, unlike the no-argument callbacks held by the other card pieces.
     */
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public AdCardLambda(SyvoNexItem.UserAdItem ad, boolean isEnabled, boolean isVisible, Function1 onClick, Modifier modifier, int changedFlags) {
        this.ad = ad;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The captured flags with the lowest bit set are passed on; the incoming int is not.
        UserAdCard.render(ad, isEnabled, isVisible, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
