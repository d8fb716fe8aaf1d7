/*
 * Opens a bottom sheet with the texts of the campaign at the position given at construction. It
 * reads both texts from the view's campaigns provider and shows the sheet through the hosting
 * activity's fragment manager, doing nothing when the context is not an AppCompatActivity.
 */
package app.externalservices

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.external.services.impl.ExternalServicesView

class DsaInfoClickListener(
    private val view: ExternalServicesView,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (view.campaignsProvider as CampaignsProvider).let {
            val headline = it.getCampaignDescription(position).orEmpty()
            // The getCampaignHeadline value goes to create first and the getCampaignDescription
            // value second; missing texts become empty strings.
            val description = it.getCampaignHeadline(position).orEmpty()
            (view.context as? AppCompatActivity)?.let { activity ->
                view
                    .dsaInfoBottomSheetDialogFragmentFactory
                    .create(
                        description,
                        headline,
                    ).show(
                        activity.supportFragmentManager,
                        "dsa-info-bottom-sheet-dialog-fragment",
                    )
            }
        }
    }
}
