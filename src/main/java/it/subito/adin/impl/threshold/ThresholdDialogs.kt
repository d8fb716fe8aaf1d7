/*
 * Shows the listing-threshold dialog and handles its buttons through fragment results.
 * showThresholdDialog displays the dialog, then registers two listeners on the given fragment
 * manager with the activity as lifecycle owner. The positive key opens the threshold link through
 * openChromeTab, and the cancel key only clears its own result.
 */
package it.subito.adin.impl.threshold

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.campaigns.UrlLauncher
import it.subito.adin.impl.R
import it.subito.resources.impl.AppResourcesProvider
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment

class ThresholdDialogs(
    private val chromeCustomTabsLauncher: UrlLauncher,
    private val resourcesProvider: AppResourcesProvider,
) {

    fun showThresholdDialog(fragmentManager: FragmentManager, context: FragmentActivity) {
        val cactusDialog =
            VerticalCactusDialogFragment.Factory.newInstance(
                title = resourcesProvider.getString(R.string.insertion_ad_threshold_title),
                content = resourcesProvider.getString(R.string.insertion_ad_threshold_description),
                positiveButtonConfiguration = DialogButtonConfiguration(
                    resourcesProvider.getString(R.string.insertion_ad_threshold_cta),
                    DialogButtonConfiguration.ButtonType.SOLID
                )
            )
        cactusDialog.show(fragmentManager, THRESHOLD_MODAL_TAG)

        // These listeners fire only when the dialog posts results under these exact keys;
        // registering again for a key replaces the earlier listener.
        fragmentManager.setFragmentResultListener(
            CACTUS_DIALOG_POSITIVE_BUTTON_REQUEST_KEY,
            context,
        ) { _, _ ->
            openChromeTab(context, fragmentManager)
        }

        fragmentManager.setFragmentResultListener(
            CACTUS_DIALOG_CANCEL_BUTTON_REQUEST_KEY,
            context,
        ) { _, _ ->
            fragmentManager.clearFragmentResult(CACTUS_DIALOG_CANCEL_BUTTON_REQUEST_KEY)
        }
    }

    fun openChromeTab(context: FragmentActivity, fragmentManager: FragmentManager) {
        chromeCustomTabsLauncher.launch(
            context,
            resourcesProvider.getString(R.string.insertion_ad_threshold_dialog_link),
        )

        // Clears the positive result after the link is launched, so a stored result is not handed
        // to a later listener for the same key.
        fragmentManager.clearFragmentResult(CACTUS_DIALOG_POSITIVE_BUTTON_REQUEST_KEY)
    }

    companion object {

        private const val THRESHOLD_MODAL_TAG = "threshold_dialog"
        private const val CACTUS_DIALOG_POSITIVE_BUTTON_REQUEST_KEY = "positive_button_request"
        private const val CACTUS_DIALOG_CANCEL_BUTTON_REQUEST_KEY = "cancel_request"
    }
}
