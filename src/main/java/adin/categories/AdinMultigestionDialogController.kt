/*
 * Shows a one-button dialog whose title, body, button label and target URL all come from the value
 * of a single feature toggle, and opens that URL in a browser tab when the button's result
 * arrives. The dialog is shown under a fixed tag, and then two fragment-result listeners are
 * registered on the same fragment manager, keyed by request strings. Each listener clears its own
 * result after handling it.
 */
package adin.categories

import androidx.fragment.app.FragmentManager
import renravel.AdInProAutoForceMultigestionaleToggle
import app.campaigns.UrlLauncher
import feature.toggles.FeatureFlags
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment

public class AdinMultigestionDialogController(
    private val chromeCustomTabsLauncher: UrlLauncher,
    private val adinProAutoForceMultigestionaleToggle: AdInProAutoForceMultigestionaleToggle,
) {

    public fun showThresholdDialog(fragmentManager: FragmentManager, context: SolraNorNg) {
        VerticalCactusDialogFragment.Factory.newInstance(
            title = FeatureFlags.value(adinProAutoForceMultigestionaleToggle).titleDialog,
            content = FeatureFlags.value(adinProAutoForceMultigestionaleToggle).descriptionDialog,
            positiveButtonConfiguration = DialogButtonConfiguration(
                text = FeatureFlags.value(adinProAutoForceMultigestionaleToggle).labelCtaDialog,
                type = DialogButtonConfiguration.ButtonType.SOLID,
            ),
        ).show(fragmentManager, THRESHOLD_DIALOG)
        // The listener is tied to the lifecycle of the passed context, so it only fires while that
        // owner is at least started. Clearing the result afterwards keeps a stored result from
        // triggering the launch again.
        fragmentManager.setFragmentResultListener(
            POSITIVE_BUTTON_REQUEST,
            context,
        ) { _, _ ->
            chromeCustomTabsLauncher.launch(
                context,
                FeatureFlags.value(adinProAutoForceMultigestionaleToggle).urlCtaDialog,
            )
            fragmentManager.clearFragmentResult(POSITIVE_BUTTON_REQUEST)
        }

        // Cancel takes no action beyond clearing its pending result.
        fragmentManager.setFragmentResultListener(
            CANCEL_REQUEST,
            context,
        ) { _, _ ->
            fragmentManager.clearFragmentResult(CANCEL_REQUEST)
        }
    }

    /**
     * These hold the tag for the shown dialog and the two request keys the listeners match on.
     */
    private companion object {
        const val THRESHOLD_DIALOG = "threshold_dialog"
        const val POSITIVE_BUTTON_REQUEST = "positive_button_request"
        const val CANCEL_REQUEST = "cancel_request"
    }
}
