/*
 * Builds the consent prompt for one TosType as a bottom sheet, along with an intent for the
 * disclaimer screen. All text is read through resourcesProvider. The sheet is set up only through
 * its arguments Bundle, so the string keys used here must match the ones the sheet reads.
 */
package it.subito.tos.impl

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.outcome.TosType
import app.ui.listeners.DialogLinkConfiguration
import it.subito.resources.impl.AppResourcesProvider
import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet

class ToSBottomSheetFactory(
    private val context: Context,
    private val resourcesProvider: AppResourcesProvider,
) {
    fun createBottomSheet(
        termOfServiceType: TosType
    ): VerticalCactusBottomSheet {
        // Each type picks its body text and a list of tappable links. Each link pairs the resource
        // id of its label with a resolved URL string.
        val (content, links) = when (termOfServiceType) {
            TosType.SUBITO -> Pair(
                resourcesProvider.getString(R.string.tos_dialog_subito),
                listOf(
                    DialogLinkConfiguration(
                        R.string.tos_dialog_subito_link_text,
                        resourcesProvider.getString(R.string.subito_tos_link)
                    )
                )
            )
            // BEHAVIOUR and COMMERCIAL link to the same community link resource; only their body
            // and label text differ.
            TosType.BEHAVIOUR -> Pair(
                resourcesProvider.getString(R.string.tos_dialog_behaviour),
                listOf(
                    DialogLinkConfiguration(
                        R.string.tos_dialog_behaviour_link_text,
                        resourcesProvider.getString(R.string.subito_community_link)
                    )
                )
            )
            TosType.COMMERCIAL -> Pair(
                resourcesProvider.getString(R.string.tos_dialog_commercial),
                listOf(
                    DialogLinkConfiguration(
                        R.string.tos_dialog_commercial_link_text,
                        resourcesProvider.getString(R.string.subito_community_link)
                    )
                )
            )
            // This type has no link, so an empty list is passed.
            TosType.SOFT_COMMUNICATION -> Pair(
                resourcesProvider.getString(R.string.tos_dialog_soft_communication),
                emptyList()
            )
        }

        val title = resourcesProvider.getString(R.string.tos_dialog_title)
        val positiveButton = DialogButtonConfiguration(
            resourcesProvider.getString(R.string.tos_dialog_positive_button_label),
            DialogButtonConfiguration.ButtonType.SOLID
        )
        val negativeButton = DialogButtonConfiguration(
            resourcesProvider.getString(R.string.tos_dialog_negative_button_label),
            DialogButtonConfiguration.ButtonType.TEXT
        )
        // The type is returned with the sheet's result so the receiver knows which consent was
        // answered.
        val result = bundleOf("TOS_TYPE_KEY" to termOfServiceType)

        // Buttons are stacked vertically, and the sheet can be dismissed without choosing, so
        // callers must also handle a result with no button pressed.
        return VerticalCactusBottomSheet().apply {
            arguments = bundleOf(
                "KEY_TITLE" to title,
                "content_key" to content,
                "positive_button_key" to positiveButton,
                "negative_button_key" to negativeButton,
                "buttons_orientation_key" to LinearLayout.VERTICAL,
                "is_cancelable_key" to true,
                "content_links_key" to links,
                "result_args_key" to result,
            )
        }
    }

    /**
     * Builds an explicit intent with no extras; the caller is responsible for starting it.
     */
    fun createDisclaimerIntent(): Intent {
        return Intent(context, ToSDisclaimerActivity::class.java)
    }
}
