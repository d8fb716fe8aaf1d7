/*
 * Singleton composable body that renders two ReasonFieldBlock rows in sequence. The first row has
 * no reason (null) and the second has ReturnReason.WRONG_SIZE. Each row gets its own click
 * callback stored in the composition, and both calls pass 54 as their change flags.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ads2.ValueFactory;
import ads2.ValueFactory2;

import app.transactions.domain.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ReasonOptionsContent implements Function2 {
    public static final ReasonOptionsContent INSTANCE = new ReasonOptionsContent();

    public ReasonOptionsContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer permits
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2085228557, intValue, -1, "it.subito.transactions.impl.actions.buyerreturn.composables.components.ComposableSingletons$ReasonFieldBlockKt.lambda-2.<anonymous> (ReasonFieldBlock.kt:101)");
            }
            composer.startReplaceGroup(1110250820);
            Object rememberedValue = composer.rememberedValue();
            // These callbacks capture nothing from outside, so each one is created only the first
            // time its slot is empty and is never replaced afterwards.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ValueFactory(1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onEmptyFieldClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ReasonFieldBlockKt.ReasonFieldBlock(null, onEmptyFieldClick, composer, 54);
            ReturnReason returnReason = ReturnReason.WRONG_SIZE;
            // A separate replace group keeps the second callback's slot apart from the first, so
            // the two stored values are not confused.
            composer.startReplaceGroup(1110252356);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ValueFactory2(1);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onWrongSizeFieldClick = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            ReasonFieldBlockKt.ReasonFieldBlock(returnReason, onWrongSizeFieldClick, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
