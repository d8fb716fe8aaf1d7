/*
 * Renders the seller shipment-confirmation screen as a composable lambda that takes a Composer and
 * an int of changed flags. Each call either skips, when the flags and the composer allow it, or
 * builds a content-info scaffold from string and drawable resources. The scaffold gets two buttons
 * and a toolbar action, and each of the three sends one fixed view intent to the fragment's model.
 * When tracing is active, that building work is wrapped in a start and an end trace event.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment;

import kotlin.collections.CollectionsKt;
import app.compose.actions.RememberActions;
import app.ui.action.MenuAction;

import contentinfo.ContentInfoScaffoldKt;

import it.subito.common.ui.compose.composables.ButtonVariant;
import it.subito.transactions.impl.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ConfirmShipmentContent implements Function2 {
    /**
     * Supplies both the owner and the model for every action, and is read again on each invoke.
     */
    final SellerConfirmShipmentFragment fragment;

    ConfirmShipmentContent(SellerConfirmShipmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Recomposition can be skipped when nothing changed
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1226763789, intValue, -1, "it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment.onViewCreated.<anonymous>.<anonymous> (SellerConfirmShipmentFragment.kt:64)");
            }
            SellerConfirmShipmentFragment sellerConfirmShipmentFragment = this.fragment;
            // The button list puts the positive button first with the Solid variant and the
            // negative button second with the Outline variant. The toolbar action is passed on its
            // own, outside the list, and reaches the model as OnToolbarButtonClick.
            ContentInfoScaffoldKt.contentInfoScaffoldWithDefaults(R.string.delivery_confirmation_title, null, 0, null, R.string.delivery_confirmation_body, 0, R.string.delivery_confirmation_header, R.drawable.ic_delivery_confirmation_with_guarantee, 0L, null, CollectionsKt.listOf(new MenuAction[]{new MenuAction(R.string.delivery_confirmation_positive_button, ButtonVariant.Solid, RememberActions.rememberInputAction(sellerConfirmShipmentFragment, sellerConfirmShipmentFragment.getModel(), SellerConfirmShipmentViewIntent.OnPositiveButtonClick.INSTANCE, composer, 384)), new MenuAction(R.string.delivery_confirmation_negative_button, ButtonVariant.Outline, RememberActions.rememberInputAction(sellerConfirmShipmentFragment, sellerConfirmShipmentFragment.getModel(), SellerConfirmShipmentViewIntent.OnNegativeButtonClick.INSTANCE, composer, 384))}), false, null, null, null, RememberActions.rememberInputAction(sellerConfirmShipmentFragment, sellerConfirmShipmentFragment.getModel(), SellerConfirmShipmentViewIntent.OnToolbarButtonClick.INSTANCE, composer, 384), null, composer, 0, 0, 97070);
            if (ComposerKt.isTraceInProgress()) {
                // Closes the trace event opened before the scaffold call, keeping start and end
                // paired.
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        } else {
            // Moves the composer past this group so its earlier output stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
