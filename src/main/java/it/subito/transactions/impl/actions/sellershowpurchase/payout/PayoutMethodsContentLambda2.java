/*
 * Composes PayoutMethodsContent.PayoutMethodsScreen with a fixed view state whose payout and payin
 * lists are both empty, plus eight callbacks. Each callback is created only on first composition
 * and stored by the composer, so later recompositions pass the same instances. Control runs from
 * the skip check through state construction, the eight remember steps and the screen call, with
 * tracing wrapped around the body when it is active.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import kotlin.collections.EmptyList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import drarodex.DefaultCallback;
import drarodex.LoginCallback;
import drarodex.ModeCallback;
import drarodex.SelectCallback;
import app.callbacks.ClearCredentialsAction;
import it.subito.sociallogin.impl.datasource.DataSourceFunction;
import ads.labels.MatchResultLambda;
import app.complaint.navigation.NavFadeOutMixedLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* compiled from: PayoutMethodsContent.kt */
final class PayoutMethodsContentLambda2 implements Function2 {

    /**
     * A single shared instance. The class holds no state, so one object serves every caller,
     * including PayoutMethodsContentSingletons.
     */
    public static final PayoutMethodsContentLambda2 INSTANCE = new PayoutMethodsContentLambda2();

    public PayoutMethodsContentLambda2() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Same skip rule as the other bodies: when the low two bits equal 2 and the composer is
        // skipping, it jumps to the group end and composes nothing.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1187608775, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.ComposableSingletons$PayoutMethodsContentKt.lambda-2.<anonymous> (PayoutMethodsContent.kt:562)");
            }
            // Both lists are EmptyList.INSTANCE, the first PayoutMethodsState argument and the
            // last view-state argument are null, and the other values are constants, so every
            // composition builds an equal state.
            PayoutMethodsViewState viewState = new PayoutMethodsViewState(new PayoutMethodsViewState.PayoutMethodsState(null, EmptyList.INSTANCE, true, 24), new PayoutMethodsViewState.PayinMethodsState(8, EmptyList.INSTANCE, true, true), false, null);
            // Each callback is remembered inside its own replace group. Every startReplaceGroup
            // and its endReplaceGroup must stay paired.
            composer.startReplaceGroup(1148669210);
            Object rememberedValue = composer.rememberedValue();
            // On first composition the slot holds the Empty marker, so a new
            // NavFadeOutMixedLambda(5) is created and stored. On later passes the stored instance
            // is read back instead.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NavFadeOutMixedLambda(5);
                composer.updateRememberedValue(rememberedValue);
            }
            // The cast relies on this group's slot holding only the value stored just above.
            // Storing a value of another type in this group would make the cast throw
            // ClassCastException.
            Function1 navigation = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148670298);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                // Same remember pattern: ModeCallback(3) is built once and reused across
                // recompositions.
                rememberedValue2 = new ModeCallback(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 modeCallback = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148671546);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new MatchResultLambda(2);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 matchResultCallback = (Function1) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148672474);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new SelectCallback(2);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 selectCallback = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148673530);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new DefaultCallback(1);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 defaultCallback = (Function0) rememberedValue5;
            composer.endReplaceGroup();
            // Each block passes its own key to startReplaceGroup, and no key repeats within this
            // body, which lets the composer tell the eight groups apart.
            composer.startReplaceGroup(1148676186);
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = new ClearCredentialsAction(3);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 clearCredentialsCallback = (Function0) rememberedValue6;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148674842);
            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == Composer.Companion.getEmpty()) {
                rememberedValue7 = new LoginCallback(2);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 loginCallback = (Function0) rememberedValue7;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1148677210);
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == Composer.Companion.getEmpty()) {
                rememberedValue8 = new DataSourceFunction(1);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function0 dataSourceCallback = (Function0) rememberedValue8;
            composer.endReplaceGroup();
            // Arguments reach PayoutMethodsScreen in this order: view state, navigation,
            // modeCallback, matchResultCallback, selectCallback, defaultCallback,
            // clearCredentialsCallback, loginCallback, dataSourceCallback. The two Function1
            // values sit second and fourth and the rest are Function0, so swapping positions would
            // mismatch the screen's parameter types. The final int is a fixed value passed along
            // with the composer.
            PayoutMethodsContent.PayoutMethodsScreen(viewState, navigation, modeCallback, matchResultCallback, selectCallback, defaultCallback, clearCredentialsCallback, loginCallback, dataSourceCallback, composer, 115043760);
            // Closes the trace opened before the body, only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
