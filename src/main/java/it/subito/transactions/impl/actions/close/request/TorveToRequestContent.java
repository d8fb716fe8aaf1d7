/*
 * Composes the body of the request screen. It reads the selected index from the observed view
 * state and passes it to the request scaffold along with the scaffold state. It also passes four
 * input actions that send the positive, negative, button and toolbar intents to the fragment's
 * model. It is a Compose content lambda that takes a Composer and change flags.
 */
package it.subito.transactions.impl.actions.close.request;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.compose.actions.RememberActions;

import torveto.ui.TorveToRequestScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TorveToRequestContent implements Function2 {

    /**
     * Acts as both the owner and the model source for every input action.
     */
    final TorveToRequestFragment fragment;

    final ScaffoldState scaffoldState;

    /**
     * Observed view state; reading its value during composition ties this content to state
     * updates, so a new selectedIndex recomposes it.
     */
    final State<TorveToRequestViewState> state;

    TorveToRequestContent(
            TorveToRequestFragment torveToRequestFragment,
            ScaffoldState scaffoldState,
            State<TorveToRequestViewState> state
    ) {
        this.fragment = torveToRequestFragment;
        this.scaffoldState = scaffoldState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // When the low two flag bits equal 2 and the composer allows skipping, the previous output
        // is kept and nothing is read or rebuilt.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are emitted only while tracing is active, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(873910353, intValue, -1
                        , "it.subito.transactions.impl.actions.close.request.TorveToRequestFragment.onViewCreated.<anonymous>.<anonymous> (TorveToRequestFragment.kt:66)");
            }
            // The boxed Integer is passed on as is, with no null check.
            Integer selectedIndex = this.state.getValue().getSelectedIndex();
            TorveToRequestFragment fragment = this.fragment;
            ScaffoldState scaffoldState = this.scaffoldState;
            TorveToRequestScaffoldKt.TorveToRequestScaffold(selectedIndex,
                    RememberActions.rememberInputAction(fragment, fragment.getModel(), TorveToRequestViewIntent.OnPositiveAnswerClick.INSTANCE, composer, 384),
                    RememberActions.rememberInputAction(fragment, fragment.getModel(), TorveToRequestViewIntent.OnNegativeAnswerClick.INSTANCE, composer, 384),
                    RememberActions.rememberInputAction(fragment, fragment.getModel(), TorveToRequestViewIntent.OnButtonClick.INSTANCE, composer, 384),
                    RememberActions.rememberInputAction(fragment, fragment.getModel(), TorveToRequestViewIntent.OnToolbarButtonClick.INSTANCE, composer, 384),
                    null, scaffoldState, composer, 0, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
