/*
 * Provides the composable content for the item-return fragment. On each composition it builds, or
 * reuses, two callbacks bound to the fragment: one to close and one to navigate. It then passes
 * both to buyerReturnScreen. Each callback is stored in the composition and is rebuilt only when
 * the fragment instance changes, so ordinary recompositions hand the screen the same objects.
 */
package it.subito.transactions.impl.actions.buyerreturn;

import cyvirel.ui.ClickAndScrollAction;

import app.compose.buyerreturn.BuyerReturnComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BuyerItemReturnContentLambda implements Function2 {
    final BuyerItemReturnFragment fragment;

    BuyerItemReturnContentLambda(BuyerItemReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two flag bits equal 2 and the composer allows skipping. For
        // example, flags 2 with skipping on jump to skipToGroupEnd, while flags 0 or 3 always run
        // the body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-840403403, intValue, -1, "it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BuyerItemReturnFragment.kt:38)");
            }
            composer.startReplaceGroup(-1222086661);
            BuyerItemReturnFragment buyerItemReturnFragment = this.fragment;
            boolean changedInstance = composer.changedInstance(buyerItemReturnFragment);
            Object rememberedValue = composer.rememberedValue();
            // A new ClickAndScrollAction is made when the composer reports a different fragment
            // instance or when the slot is still empty; otherwise the stored one is reused.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickAndScrollAction(buyerItemReturnFragment, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClose = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1222084335);
            // Applies the same rule to the navigator. Each lookup sits in its own replace group,
            // so the two stored callbacks are read and written separately.
            boolean changedInstance2 = composer.changedInstance(buyerItemReturnFragment);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new BuyerItemReturnActionNavigator(buyerItemReturnFragment);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onNavigateToTyp = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            // The third argument is null with default mask 4 (bit 2 set), so buyerReturnScreen
            // uses its own default for that parameter. A 0 is passed as the change flags.
            BuyerReturnComposables.buyerReturnScreen(onClose, onNavigateToTyp, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
