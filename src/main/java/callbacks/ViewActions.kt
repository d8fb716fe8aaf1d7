/*
 * Runs one action on target, selected by index, and returns the result, or Unit for the two
 * dispatch actions. The branches cover view styling, an ad template lookup, building a
 * saved-searches adapter, and resolving a preferences DataStore file.
 */
package callbacks

import android.content.Context
import android.widget.ImageView
import androidx.datastore.preferences.preferencesDataStoreFile
import cactus.tokens.toSpacings
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewImpl
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewIntent
import it.subito.addetailadparams.impl.params.AdParamsView
import it.subito.adv.impl.widget.ListingNativeBoxAdvLayout
import it.subito.common.ui.widget.layout.FieldLayoutLabelView
import it.subito.fenvetor.impl.FenveTorView
import it.subito.fenvetor.impl.R
import it.subito.savedsearches.impl.NotificationSettingsClickAction
import it.subito.savedsearches.impl.SavedSearchActionHandler
import it.subito.savedsearches.impl.SavedSearchUpdateHandler
import it.subito.savedsearches.impl.SavedSearchesAdapter
import it.subito.savedsearches.impl.SavedSearchesFragment
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent

/**
 * A target of the wrong type for its branch throws ClassCastException. Every index outside 0..6
 * treats target as a Context and resolves the named DataStore file.
 */
internal class ViewActions(val target: Any, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(index) {
            0 -> return (target as FieldLayoutLabelView).resolveSelectableBackground()
            // The spacing comes from the view's own resources, so it follows that view's
            // configuration.
            1 -> return (target as AdParamsView).getResources().toSpacings.adParamRowBottomSpacing
            2 -> {
                (target as AdAdvertiserPrivateBottomViewImpl).dispatchIntent(AdAdvertiserPrivateBottomViewIntent.OnFavoriteButtonClick)
                return Unit
            }
            3 -> return (target as ListingNativeBoxAdvLayout).getTemplate()
            // Null when no view with this id exists in the FenveTorView hierarchy.
            4 -> return (target as FenveTorView).findViewById<ImageView>(R.id.action_dsa_info_view_about_quality_seal_info)
            // Each call builds a new adapter. The update, action and notification handlers all
            // wrap the same fragment, and the fragment also supplies its location use case and
            // toggle.
            5 -> {
                val savedSearchesFragment = target as SavedSearchesFragment
                return SavedSearchesAdapter(savedSearchesFragment.getFormattedLocationUseCase, savedSearchesFragment.savedSearchesToggle, SavedSearchUpdateHandler(savedSearchesFragment), SavedSearchActionHandler(savedSearchesFragment), NotificationSettingsClickAction(savedSearchesFragment))
            }
            6 -> {
                (target as ChangePasswordActivity).dispatch(ChangePasswordIntent.ToggleCurrentPasswordVisibility)
                return Unit
            }
            else -> return (target as Context).preferencesDataStoreFile("tmx_session_id_data_store")
        }
    }
}
