/*
 * Builds the payout methods screen for a fragment and passes the view state plus nine callbacks to
 * PayoutMethodsScreen. Two click factories are kept across recompositions as remembered values and
 * wrapped by rememberBlockAction. Each other callback comes from rememberInputAction, which binds
 * one fixed intent instance to the fragment and its model. getModel is called again for each
 * callback, so each one takes the model returned at that moment. The whole body is skipped when
 * the change bits and the composer allow it.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.actions.RememberActions;

/* compiled from: PayoutMethodsFragment.kt */
final class PayoutMethodsViewLambda implements Function2 {
    final PayoutMethodsViewState uiState;
    final PayoutMethodsFragment fragment;

    PayoutMethodsViewLambda(PayoutMethodsViewState uiState, PayoutMethodsFragment fragment) {
        this.uiState = uiState;
        this.fragment = fragment;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // For changed 2 or 6 the low two bits are 2; with a skipping composer the body is left out
        // entirely.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1465510856, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment.onCreateView.<anonymous>.<anonymous> (PayoutMethodsFragment.kt:141)");
            }
            PayoutMethodsModelImpl model = this.fragment.getModel();
            // Remember the payout method click handler across recompositions.
            composer.startReplaceGroup(-1845531737);
            // On the first composition this is the composer's empty marker, so the factory is
            // stored. Later passes reuse the stored instance.
            Object rememberedPayoutClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedPayoutClick == companion.getEmpty()) {
                rememberedPayoutClick = PayoutMethodClickFactory.INSTANCE;
                composer.updateRememberedValue(rememberedPayoutClick);
            }
            Function1 payoutClickHandler = (Function1) rememberedPayoutClick;
            composer.endReplaceGroup();
            // Turns the remembered payout factory into a one-argument action bound to the fragment
            // and model. It becomes the screen's second argument.
            Function1 function = RememberActions.rememberBlockAction(this.fragment, model, payoutClickHandler, composer, 384);
            // Wraps the fixed UserDataClick intent in a no-argument action. The other input
            // actions below follow the same pattern with their own intents.
            Function0 function2 = RememberActions.rememberInputAction(this.fragment, this.fragment.getModel(), PayoutMethodsViewIntent.UserDataClick.INSTANCE, composer, 384);
            PayoutMethodsModelImpl model2 = this.fragment.getModel();
            // Remember the payment method click handler across recompositions.
            composer.startReplaceGroup(-1845527288);
            Object rememberedPaymentClick = composer.rememberedValue();
            // Same rule as the first group: store the payment factory once, then reuse it.
            if (rememberedPaymentClick == companion.getEmpty()) {
                rememberedPaymentClick = PaymentMethodClickFactory.INSTANCE;
                composer.updateRememberedValue(rememberedPaymentClick);
            }
            Function1 paymentClickHandler = (Function1) rememberedPaymentClick;
            composer.endReplaceGroup();
            // The payment factory gets the same wrapping as the payout one, using the model
            // fetched just before its group.
            Function1 function3 = RememberActions.rememberBlockAction(this.fragment, model2, paymentClickHandler, composer, 384);
            Function0 function4 = RememberActions.rememberInputAction(this.fragment, this.fragment.getModel(), PayoutMethodsViewIntent.OnTosClick.INSTANCE, composer, 384);
            Function0 function5 = RememberActions.rememberInputAction(this.fragment, this.fragment.getModel(), PayoutMethodsViewIntent.OnPrivacyClick.INSTANCE, composer, 384);
            PayoutMethodsViewIntent payoutMethodsViewIntent = PayoutMethodsViewIntent.ReloadPayoutMethods.INSTANCE;
            PayoutMethodsFragment payoutMethodsFragment = this.fragment;
            // The payout reload and payin reload actions are built after the OnTosClick and
            // OnPrivacyClick ones, and they reach the screen in that order.
            Function0 function6 = RememberActions.rememberInputAction(payoutMethodsFragment, payoutMethodsFragment.getModel(), payoutMethodsViewIntent, composer, 384);
            PayoutMethodsViewIntent payoutMethodsViewIntent2 = PayoutMethodsViewIntent.ReloadPayinMethods.INSTANCE;
            PayoutMethodsFragment payoutMethodsFragment2 = this.fragment;
            Function0 function7 = RememberActions.rememberInputAction(payoutMethodsFragment2, payoutMethodsFragment2.getModel(), payoutMethodsViewIntent2, composer, 384);
            PayoutMethodsViewIntent onBackClick = PayoutMethodsViewIntent.OnBackClick.INSTANCE;
            PayoutMethodsFragment payoutMethodsFragment3 = this.fragment;
            // Arguments to the screen, in order: the state, payout click, user data click, payment
            // click, OnTosClick, OnPrivacyClick, payout reload, payin reload and back. A final 0
            // is passed as the last argument.
            PayoutMethodsContentKt.PayoutMethodsScreen(this.uiState, function, function2, function3, function4, function5, function6, function7, RememberActions.rememberInputAction(payoutMethodsFragment3, payoutMethodsFragment3.getModel(), onBackClick, composer, 384), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
