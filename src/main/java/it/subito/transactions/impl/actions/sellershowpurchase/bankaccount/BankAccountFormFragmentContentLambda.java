/*
 * Root composable content for the bank account form fragment: it turns view intents into
 * remembered callbacks bound to the fragment's model and hands them, with the current view state,
 * to BankAccountFormScreen. Input actions wrap fixed intent singletons. Block actions wrap factory
 * functions that are cached in the composition, so they keep the same identity across
 * recompositions. Tracing runs only when Compose tracing is on, and the whole body is skipped when
 * inputs are unchanged and skipping is allowed.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.actions.RememberActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BankAccountFormFragmentContentLambda implements Function2 {
    final BankAccountFormFragment fragment;
    /**
     * View state captured when this lambda was built; every composition of this instance renders
     * this same state object.
     */
    final BankAccountFormViewState state;

    BankAccountFormFragmentContentLambda(BankAccountFormFragment fragment, BankAccountFormViewState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip check: low two bits equal to 2 with skipping allowed means no callbacks are rebuilt
        // and the screen is not recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1094888471, intValue, -1, "it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment.onCreateView.<anonymous>.<anonymous> (BankAccountFormFragment.kt:57)");
            }
            BankAccountFormFragment bankAccountFormFragment = this.fragment;
            // Toolbar back sends the OnToolbarBackClick intent to the fragment's model. Every
            // remember call in this body gets the same flags value, 384.
            Function0 onBackPressed = RememberActions.rememberInputAction(bankAccountFormFragment, bankAccountFormFragment.getModel(), BankAccountFormViewIntent.OnToolbarBackClick.INSTANCE, composer, 384);
            BankAccountFormFragment bankAccountFormFragment2 = this.fragment;
            BankAccountFormViewModel model = bankAccountFormFragment2.getModel();
            // This replace group wraps a remember slot. On first composition the slot holds the
            // Empty marker, so the factory singleton is stored; later compositions read the same
            // Function1 back for rememberBlockAction.
            composer.startReplaceGroup(-1983363273);
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = OnIbanChangedFactory.INSTANCE;
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 clickHandler0 = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            // The cached factory is wrapped into a block action bound to the fragment and its
            // model.
            Function1 onIbanChanged = RememberActions.rememberBlockAction(bankAccountFormFragment2, model, clickHandler0, composer, 384);
            BankAccountFormFragment bankAccountFormFragment3 = this.fragment;
            BankAccountFormViewModel model2 = bankAccountFormFragment3.getModel();
            // Same remember pattern with its own group key, so this slot stays separate from the
            // previous one.
            composer.startReplaceGroup(-1983361253);
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = OnBicSwiftChangedFactory.INSTANCE;
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function1 clickHandler02 = (Function1) objRememberedValue2;
            composer.endReplaceGroup();
            Function1 onBicChanged = RememberActions.rememberBlockAction(bankAccountFormFragment3, model2, clickHandler02, composer, 384);
            BankAccountFormFragment bankAccountFormFragment4 = this.fragment;
            // Save, BIC info and sheet-dismiss are plain input actions, each sending its singleton
            // intent to the model when invoked.
            Function0 onSaveButtonClick = RememberActions.rememberInputAction(bankAccountFormFragment4, bankAccountFormFragment4.getModel(), BankAccountFormViewIntent.SaveButtonClick.INSTANCE, composer, 384);
            BankAccountFormFragment bankAccountFormFragment5 = this.fragment;
            Function0 onInfoBicClick = RememberActions.rememberInputAction(bankAccountFormFragment5, bankAccountFormFragment5.getModel(), BankAccountFormViewIntent.InfoBicClick.INSTANCE, composer, 384);
            BankAccountFormFragment bankAccountFormFragment6 = this.fragment;
            Function0 onDismissBottomSheet = RememberActions.rememberInputAction(bankAccountFormFragment6, bankAccountFormFragment6.getModel(), BankAccountFormViewIntent.OnDismissBottomSheet.INSTANCE, composer, 384);
            BankAccountFormFragment bankAccountFormFragment7 = this.fragment;
            BankAccountFormViewModel model3 = bankAccountFormFragment7.getModel();
            // Third cached factory, for row clicks, stored in its own replace group with a
            // distinct key.
            composer.startReplaceGroup(-1983352588);
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = OnRowClickFactory.INSTANCE;
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function1 clickHandler03 = (Function1) objRememberedValue3;
            composer.endReplaceGroup();
            Function1 onRowClick = RememberActions.rememberBlockAction(bankAccountFormFragment7, model3, clickHandler03, composer, 384);
            BankAccountFormViewState bankAccountFormViewState = this.state;
            // The two nulls are the modifier and scaffold state slots. The trailing 768 sets bits
            // 8 and 9 (256 + 512), exactly those two positions, so the screen substitutes its
            // defaults for them.
            BankAccountFormScreenKt.BankAccountFormScreen(bankAccountFormViewState, onBackPressed, onIbanChanged, onBicChanged, onInfoBicClick, onSaveButtonClick, onDismissBottomSheet, onRowClick, null, null, composer, 0, 768);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
