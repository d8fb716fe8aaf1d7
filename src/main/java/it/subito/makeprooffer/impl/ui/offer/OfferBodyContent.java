/*
 * Renders the offer screen content with fixed inputs. It remembers one CancelLambda and one
 * ClearCredentialsAction, each in its own replace group. It then calls contentOfferScreen with the
 * price strings "100", two fixed flags and those callbacks.
 */
package it.subito.makeprooffer.impl.ui.offer;

import addetail.blocks.CancelLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.callbacks.ClearCredentialsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class OfferBodyContent implements Function2 {
    public static final OfferBodyContent instance = new OfferBodyContent();

    public OfferBodyContent() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the low two bits of intValue equal 2 and the composer can skip, the
        // same check the other content singletons use.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1652570886, intValue, -1, "it.subito.makeprooffer.impl.ui.offer.ComposableSingletons$OfferScreenKt.lambda-3.<anonymous> (OfferScreen.kt:334)");
            }
            composer.startReplaceGroup(257616242);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // With no key to compare, this callback is created only on the first composition and
            // reused on every later one.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new CancelLambda(2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // A separate group with its own key keeps the second remembered slot apart from the
            // first.
            composer.startReplaceGroup(257620466);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ClearCredentialsAction(2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            // Both prices are the literal "100", the booleans are false then true, and the fifth
            // argument is null; the trailing ints are passed through to contentOfferScreen
            // unchanged.
            OfferScreenKt.contentOfferScreen("100", "100", false, true, null, function1, function0, composer, 1772982, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
