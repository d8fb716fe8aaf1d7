/*
 * Shows a bottom sheet that gets the InPost info title and message from the UI state as arguments.
 * It does nothing when the context is not a FragmentActivity.
 */
package it.subito.adinshipment.impl.composable.carriers

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import it.subito.adinshipment.impl.carriers.ShippingCarrierChoiceBottomSheet

internal class ShowCarrierSheetAction(
    private val context: Context,
    private val state: ShipmentCarriersComposableUIState,
) : () -> Unit {
    override fun invoke() {
        (context as? FragmentActivity)?.let { activity ->
            val fragmentManager = activity.supportFragmentManager ?: return@let

            val title = state.inPostInfoTitle
            val description = state.inPostInfoMessage

            val sheet = ShippingCarrierChoiceBottomSheet().apply {
                arguments = bundleOf(
                    "KEY_TITLE" to title,
                    "KEY_DESCRIPTION" to description
                )
            }
            // The sheet is shown with no tag, so it cannot later be looked up by tag.
            sheet.show(fragmentManager, null)
        }
    }
}
