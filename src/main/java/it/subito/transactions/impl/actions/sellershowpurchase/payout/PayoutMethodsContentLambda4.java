/*
 * Composes PayoutMethodsContent.PayoutMethodsScreen with a view state in which the payout and
 * payin parts both carry the same message string and empty lists. The eight callbacks are
 * remembered once each. Four of them are the NoOpCallbackTwo to Five classes, which only return
 * Unit.INSTANCE, and SwitchAction(0) does the same. The flow runs from the skip check to the
 * state, the remember blocks, the screen call and the trace end.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.collections.EmptyList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import addetail.blocks.ButtonValidationLambda;
import addetail.blocks.CategoryLambda;
import it.subito.notifications.push.impl.knocker.TokenManagerCallbackReset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: PayoutMethodsContent.kt */
final class PayoutMethodsContentLambda4 implements Function2 {

    /**
     * Stateless, so one shared object serves all callers; PayoutMethodsContentSingletons
     * references it.
     */
    public static final PayoutMethodsContentLambda4 INSTANCE = new PayoutMethodsContentLambda4();

    public PayoutMethodsContentLambda4() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // If the low two bits of the flags equal 2, as for 2 or 14, and the composer is skipping,
        // the body is skipped and only Unit is returned.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(259395821, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.ComposableSingletons$PayoutMethodsContentKt.lambda-4.<anonymous> (PayoutMethodsContent.kt:651)");
            }
            // Here PayinMethodsState gets a string as its first argument, whereas the other bodies
            // pass an int. PayoutMethodsState ends with 16 rather than 24, and its third argument
            // is false.
            PayoutMethodsViewState viewState = new PayoutMethodsViewState(new PayoutMethodsViewState.PayoutMethodsState("C'è stato un problema, riprova", EmptyList.INSTANCE, false, 16), new PayoutMethodsViewState.PayinMethodsState("C'è stato un problema, riprova", EmptyList.INSTANCE, true, false), false, null);
            // Each callback sits in its own replace group, which is closed by endReplaceGroup
            // before the next one starts.
            composer.startReplaceGroup(-131091908);
            Object rememberedValue = composer.rememberedValue();
            // The first composition finds the Empty marker and stores CategoryLambda(2);
            // recompositions read that same object back.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CategoryLambda(2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 selectCallback = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131090820);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                // NoOpCallbackTwo keeps no state, so remembering one instance is enough.
                rememberedValue2 = new NoOpCallbackTwo();
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 clickCallback = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131089572);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ButtonValidationLambda(4);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 discloseCallback = (Function1) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131088644);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new NoOpCallbackThree();
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 clickCallback2 = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131087588);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new NoOpCallbackFour();
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 clickCallback3 = (Function0) rememberedValue5;
            composer.endReplaceGroup();
            // Each block uses a key that appears nowhere else in this body, so the composer can
            // tell each remembered group apart.
            composer.startReplaceGroup(-131084932);
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = new NoOpCallbackFive();
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 clickPrefCallback = (Function0) rememberedValue6;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131086276);
            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == Composer.Companion.getEmpty()) {
                rememberedValue7 = new TokenManagerCallbackReset(1);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 clickActionCallback = (Function0) rememberedValue7;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-131083908);
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == Composer.Companion.getEmpty()) {
                // SwitchAction(0) takes case 0 and returns Unit.INSTANCE. Only a non-zero index
                // would reach the InitializerState serializer.
                rememberedValue8 = new SwitchAction(0);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function0 addPaymentMethodCallback = (Function0) rememberedValue8;
            composer.endReplaceGroup();
            // selectCallback and discloseCallback are Function1 and must stay second and fourth;
            // the other six are Function0. The trailing int matches the other bodies.
            PayoutMethodsContent.PayoutMethodsScreen(viewState, selectCallback, clickCallback, discloseCallback, clickCallback2, clickCallback3, clickPrefCallback, clickActionCallback, addPaymentMethodCallback, composer, 115043760);
            // Closes the trace, but only when tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
