/*
 * Renders the seller return-confirmation screen as a composable lambda that takes a Composer and
 * an int of changed flags. Each call either skips, when the flags and the composer allow it, or
 * draws SellerConfirmReturnScreen. In the drawing case the screen gets three actions, and each one
 * sends a fixed view intent to the fragment's model. When tracing is active, that drawing work is
 * wrapped in a start and an end trace event.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.actions.RememberActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.SellerConfirmReturnScreenKt;

final class ConfirmReturnContent implements Function2 {
    /**
     * Supplies both the owner and the model for each of the three actions, and is read again on
     * every invoke.
     */
    final SellerConfirmReturnFragment fragment;
    /**
     * Passed through unchanged to the screen on every composition that is not skipped.
     */
    final ScaffoldState scaffoldState;

    ConfirmReturnContent(SellerConfirmReturnFragment fragment, ScaffoldState scaffoldState) {
        this.fragment = fragment;
        this.scaffoldState = scaffoldState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Recomposition can be skipped when nothing changed
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(546874139, intValue, -1, "it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment.onViewCreated.<anonymous>.<anonymous> (SellerConfirmReturnFragment.kt:63)");
            }
            SellerConfirmReturnFragment sellerConfirmReturnFragment = this.fragment;
            SellerConfirmReturnScreenKt.SellerConfirmReturnScreen(RememberActions.rememberInputAction(sellerConfirmReturnFragment, sellerConfirmReturnFragment.getModel(), SellerConfirmReturnViewIntent.OnPositiveButtonClick.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerConfirmReturnFragment, sellerConfirmReturnFragment.getModel(), SellerConfirmReturnViewIntent.OnNegativeButtonClick.INSTANCE, composer, 384), RememberActions.rememberInputAction(sellerConfirmReturnFragment, sellerConfirmReturnFragment.getModel(), SellerConfirmReturnViewIntent.OnToolbarButtonClick.INSTANCE, composer, 384), null, this.scaffoldState, composer, 0, 8);
            // Closes the trace event opened before the screen call, so each start is paired with
            // exactly one end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        } else {
            // Must be called on the skip path so the composer moves past this group's content
            // instead of losing its place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
