/*
 * Composes PayoutMethodsContent.PayoutMethodsScreen with a populated view state: two existing
 * payout methods, one per payment section, and two payin methods backed by different sources.
 * Eight callbacks are each created once and reused on later recompositions, then handed to the
 * screen with the state. Three of them come from classes defined alongside this one,
 * IndexedAction(0), NoOpCallback and ResultAction(0), and each of these just returns
 * Unit.INSTANCE.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import addetail.blocks.FieldValidationLambdaB;
import addetail.blocks.NumberLambda;
import it.subito.common.ui.compose.composables.EmptyAction;
import payment.form.PaymentMethod;
import payment.form.PaymentSource;
import app.ui.theme.FallbackProvider;
import transactiontoggles.ToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: PayoutMethodsContent.kt */
final class PayoutMethodsContentLambda3 implements Function2 {

    /**
     * A stateless shared instance, wrapped by PayoutMethodsContentSingletons.
     */
    public static final PayoutMethodsContentLambda3 INSTANCE = new PayoutMethodsContentLambda3();

    public PayoutMethodsContentLambda3() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // For flags such as 2 or 10 the low bits are 2. If the composer is also skipping, nothing
        // below runs and Unit is returned.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(413060636, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.ComposableSingletons$PayoutMethodsContentKt.lambda-3.<anonymous> (PayoutMethodsContent.kt:591)");
            }
            // The first Existing item is tied to IncomingSection and the second to
            // OutgoingSection, each with its own pair of resource ints. The payin list holds a
            // PaymentMethod with first flag true and a PayPalAccount2 source, then one with flag
            // false and a Card source. Both use the string "token" and a null third argument.
            PayoutMethodsViewState viewState = new PayoutMethodsViewState(new PayoutMethodsViewState.PayoutMethodsState(null, CollectionsKt.listOf(new PayoutMethodItem.Existing[]{new PayoutMethodItem.Existing(2131231862, 2132019145, PaymentSection.IncomingSection.INSTANCE), new PayoutMethodItem.Existing(2131231863, 2132019161, PaymentSection.OutgoingSection.INSTANCE)}), false, 24), new PayoutMethodsViewState.PayinMethodsState(8, CollectionsKt.listOf(new PaymentMethod[]{new PaymentMethod(true, "token", null, new PaymentSource.PayPalAccount2("test@mail.example")), new PaymentMethod(false, "token", null, new PaymentSource.Card("10", "23", "VISA", "000"))}), true, false), false, null);
            // Each callback is remembered in its own replace group, closed by endReplaceGroup. Keep
            // the start and end paired.
            composer.startReplaceGroup(-1638674885);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks the first pass: NumberLambda(3) is created and stored. Later passes
            // reuse the stored object, which keeps the callback identity stable.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NumberLambda(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 selectCallback = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638673797);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                // Index 0 makes IndexedAction's invoke return Unit.INSTANCE without reaching
                // either serializer branch.
                rememberedValue2 = new IndexedAction(0);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 clickCallback = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638672549);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new FieldValidationLambdaB(4);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 discloseCallback = (Function1) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638671621);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new EmptyAction(1);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 clickCallback2 = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638670565);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == Composer.Companion.getEmpty()) {
                // NoOpCallback has no fields, so one remembered instance serves every
                // recomposition.
                rememberedValue5 = new NoOpCallback();
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 clickCallback3 = (Function0) rememberedValue5;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638667909);
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = new ToggleAction(1);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 clickPrefCallback = (Function0) rememberedValue6;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638669253);
            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == Composer.Companion.getEmpty()) {
                // ResultAction(0) also returns Unit.INSTANCE; any other index would return a
                // serializer instead.
                rememberedValue7 = new ResultAction(0);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 clickActionCallback = (Function0) rememberedValue7;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1638666885);
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == Composer.Companion.getEmpty()) {
                rememberedValue8 = new FallbackProvider(3);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function0 addPaymentMethodCallback = (Function0) rememberedValue8;
            composer.endReplaceGroup();
            // Argument order matters. selectCallback and discloseCallback are the Function1 values
            // in second and fourth place, and the other six are Function0. The trailing int is the
            // same fixed value the other bodies pass.
            PayoutMethodsContent.PayoutMethodsScreen(viewState, selectCallback, clickCallback, discloseCallback, clickCallback2, clickCallback3, clickPrefCallback, clickActionCallback, addPaymentMethodCallback, composer, 115043760);
            // Ends the trace opened at the top, only when tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
