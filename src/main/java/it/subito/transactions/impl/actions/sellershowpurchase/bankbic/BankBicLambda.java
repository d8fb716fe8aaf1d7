/*
 * Re-invokes one of three composables with arguments captured at construction, acting as a
 * Function2 that takes a Composer and an Integer. The constructor stores two untyped values, a
 * Modifier, saved change flags and a variant number. invoke casts the untyped values to what the
 * chosen callee needs: a List and a Function1 for variants 0 and 1, or two Strings for any other
 * variant.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose5.GeoBoostCarousel;
import app.talvitec.ui.TalviTecWidgetKt;

public final class BankBicLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Modifier modifier;
    /**
     * Change flags saved from the original call; each re-invocation uses these instead of the
     * Integer argument.
     */
    public final int changedFlags;
    /**
     * 0 selects BankBicList, 1 selects Carousel, and any other value selects updateHeaderTitle.
     */
    public final int variant;

    public BankBicLambda(Object first, Object second, Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which composable this restart lambda re-invokes.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set before updateChangedFlags, so saved flags 6 become 7. The
                // Integer argument is unboxed only as a cast check, and its value is dropped.
                BankBicComponents.BankBicList(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifier, (List) this.first, (Function1) this.second);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the saved flags pass as stored, and the callee's return value is returned
                // instead of Unit.
                return GeoBoostCarousel.Carousel(this.changedFlags, composer2, this.modifier, (List) this.first, (Function1) this.second);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // first and second must hold Strings in this branch, or the casts throw
                // ClassCastException.
                return TalviTecWidgetKt.updateHeaderTitle(this.changedFlags, composer3, this.modifier, (String) this.first, (String) this.second);
        }
    }
}
