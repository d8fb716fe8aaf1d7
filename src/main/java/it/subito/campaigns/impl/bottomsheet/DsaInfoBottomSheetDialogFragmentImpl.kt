/*
 * Shows a bottom sheet with advertiser and agency details, styled with the corporate theme. The
 * two names come from optional fragment arguments, and every dialog title and label is read from
 * the configuration that FeatureFlags returns for an injected toggle, so the toggle must be
 * injected before the sheet is composed.
 */
package it.subito.campaigns.impl.bottomsheet

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.argumentLazyOrNull
import injection.FragmentInjector
import dsa.bottomsheet.DsaInfoBottomSheet
import feature.toggles.FeatureFlags
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import javax.inject.Inject
import app.ui.theme.CorporateTheme
import adv.toggles.DsaAdvDetailToggle

class DsaInfoBottomSheetDialogFragmentImpl : HybridCactusBottomSheet() {

    /**
     * A missing argument yields null, which BottomSheet turns into an empty string.
     */
    private val advertiser: String? by argumentLazyOrNull("advertiser")
    private val agency: String? by argumentLazyOrNull("agency")

    @Inject
    internal lateinit var dsaAdvDetailToggle: DsaAdvDetailToggle

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit toggle is set before composition
        // reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        DsaInfoBottomSheet(
            advertiser = advertiser.orEmpty(),
            agency = agency.orEmpty(),
            titleDialog = FeatureFlags[dsaAdvDetailToggle].titleDialog,
            descriptionDialog = FeatureFlags[dsaAdvDetailToggle].descriptionDialog,
            labelInfoDialog = FeatureFlags[dsaAdvDetailToggle].labelInfoDialog,
            labelAdvertiserDialog = FeatureFlags[dsaAdvDetailToggle].labelAdvertiserDialog,
            labelAgencyDialog = FeatureFlags[dsaAdvDetailToggle].labelAgencyDialog,
        )
    }

}
