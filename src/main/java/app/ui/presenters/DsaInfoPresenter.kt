/*
 * Shows a bottom sheet with a campaign's advertiser and agency, and opens partner URLs through the
 * injected launcher. The two actions share no state.
 */
package app.ui.presenters

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.campaigns.UrlLauncher
import app.branotix.Campaign
import dsa.bottomsheet.DsaInfoBottomSheetFactory

public class DsaInfoPresenter(
    private val dsaInfoBottomSheetDialogFragmentFactory: DsaInfoBottomSheetFactory,
    private val chromeCustomTabsLauncher: UrlLauncher,
) {

    public fun showDsaInfo(activity: AppCompatActivity, campaign: Campaign) {
        val dialog = dsaInfoBottomSheetDialogFragmentFactory.create(
            advertiser = campaign.info.advertiser,
            agency = campaign.info.agency,
        )

        // The sheet is shown under a fixed tag on the activity's support fragment manager. Each
        // call adds a new instance under that same tag.
        dialog.show(activity.supportFragmentManager, DSA_INFO_BOTTOMSHEET_DIALOG_FRAGMENT_TAG)
    }

    public fun openPartnerUrl(context: Context, partnerUrl: String) {
        chromeCustomTabsLauncher.launch(
            context,
            partnerUrl,
        )
    }

    public companion object {
        private const val DSA_INFO_BOTTOMSHEET_DIALOG_FRAGMENT_TAG = "dsa-info-bottom-sheet-dialog-fragment"
    }
}
