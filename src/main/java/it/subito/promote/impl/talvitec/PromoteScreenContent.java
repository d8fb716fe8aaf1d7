/*
 * Draws the promote screen's body for the current display mode: StandardContent and
 * PackagesContent go to the fragment's renderers, ErrorState shows an error view with a retry
 * action, and LoadingState shows a loader. The composer and change flags arrive as invoke's two
 * arguments, and the result is always Unit.
 */
package it.subito.promote.impl.talvitec;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.actions.RememberActions;

import errors.ComposeErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PromoteScreenContent implements Function2 {
    final PromoteFragment fragment;
    final PromoteViewState state;

    PromoteScreenContent(PromoteViewState promoteViewState, PromoteFragment promoteFragment) {
        this.state = promoteViewState;
        this.fragment = promoteFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the flags' low two bits equal 2 and the composer is skipping, nothing is redrawn
        // and skipToGroupEnd keeps the last output; e.g. flags 2 skip, while flags 3 or 0 compose.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end sit behind the same check so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1090976557, i, -1, "it.subito.promote.impl.talvitec.PromoteFragment.onCreateView.<anonymous>.<anonymous> (PromoteFragment.kt:184)");
            }
            // The mode is read again inside each branch before the cast, so the cast holds only
            // while getDisplayMode returns the same subtype on both reads.
            TalviTecUiState displayMode = this.state.getDisplayMode();
            if (displayMode instanceof TalviTecUiState.Content.StandardContent) {
                // Each branch opens its own replace group with a distinct key, so switching mode
                // replaces the drawn subtree instead of reusing another branch's slots.
                composer.startReplaceGroup(-407963304);
                PromoteFragment.StandardContentDefault(this.fragment, (TalviTecUiState.Content.StandardContent) this.state.getDisplayMode(), composer);
                composer.endReplaceGroup();
            } else if (displayMode instanceof TalviTecUiState.Content.PackagesContent) {
                composer.startReplaceGroup(-407961032);
                PromoteFragment.PackagesContentDefault(this.fragment, (TalviTecUiState.Content.PackagesContent) this.state.getDisplayMode(), composer);
                composer.endReplaceGroup();
            } else if (displayMode instanceof TalviTecUiState.ErrorState) {
                composer.startReplaceGroup(-407958835);
                // Retry is a remembered action that sends RetryLoadingPage to the fragment's model
                // when the error view triggers it.
                ErrorContentKt.ErrorContent(0, composer, null, RememberActions.rememberInputAction(this.fragment, this.fragment.getModel(), PromoteViewIntent.RetryLoadingPage.INSTANCE, composer, 384));
                composer.endReplaceGroup();
            } else if (displayMode instanceof TalviTecUiState.LoadingState) {
                composer.startReplaceGroup(-407955974);
                LoadingKt.Loading(null, composer, 0);
                composer.endReplaceGroup();
            } else {
                // Any other TalviTecUiState subtype throws here, so a new subtype needs its own
                // branch above.
                throw ComposeErrors.createError(composer, -407965043);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
