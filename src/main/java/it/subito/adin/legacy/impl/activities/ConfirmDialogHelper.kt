/*
 * Shows a two-button confirmation dialog on a SolraNorNg and registers fragment-result listeners
 * for its buttons. The positive key runs the caller's callback through FragmentResultHandler kind
 * 0, which also clears that result. The negative key only clears its own result. Both listeners
 * are bound to lifecycleOwner.
 */
package it.subito.adin.legacy.impl.activities

import it.subito.resources.impl.AppResourcesProvider
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment

object ConfirmDialogHelper {

    /**
     * This constant is public because FragmentResultHandler and PositiveButtonResultListener clear
     * results under this same key.
     */
    const val POSITIVE_BUTTON_REQUEST = "positive_button_request"
    private const val NEGATIVE_BUTTON_REQUEST = "negative_button_request"
    private const val DISMISS_DIALOG_TAG = "dismiss_dialog_tag"

    /**
     * dismissEdit picks the dialog text: true uses the edit-dismissal description, false the
     * generic one. The dialog and both listeners use the receiver's supportFragmentManager.
     */
    @JvmStatic
    fun SolraNorNg.showConfirmDialog(lifecycleOwner:SolraNorNg, resourcesProvider :AppResourcesProvider, dismissEdit: Boolean, onPositiveCallback: () -> Unit) {


        VerticalCactusDialogFragment.newInstance(
            title = resourcesProvider.getString(R.string.error_alert_title),
            content = resourcesProvider.getString(if(dismissEdit) R.string.dismiss_edit_dialog_description else R.string.dismiss_dialog_description),
            positiveButtonConfiguration = DialogButtonConfiguration(
                resourcesProvider.getString(R.string.dismiss_dialog_ok),
                DialogButtonConfiguration.ButtonType.SOLID
            ),
            negativeButtonConfiguration = DialogButtonConfiguration(
                resourcesProvider.getString(R.string.dismiss_dialog_negative),
                DialogButtonConfiguration.ButtonType.TEXT
            )
        )
            .show(this.supportFragmentManager, DISMISS_DIALOG_TAG)

        // Kind 0 makes the handler cast onPositiveCallback to () -> Unit and this to SolraNorNg,
        // which matches the argument types given here.
        supportFragmentManager.setFragmentResultListener(
            POSITIVE_BUTTON_REQUEST,
            lifecycleOwner,
            FragmentResultHandler(0,onPositiveCallback,this)
        )
        supportFragmentManager.setFragmentResultListener(
            NEGATIVE_BUTTON_REQUEST,
            lifecycleOwner,
        ) { _, _ -> supportFragmentManager.clearFragmentResult(NEGATIVE_BUTTON_REQUEST) }
    }
}
