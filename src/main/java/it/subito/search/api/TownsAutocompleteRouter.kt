package it.subito.search.api

import android.content.Intent
import androidx.fragment.app.Fragment
import it.subito.networking.models.geo.Geo
import it.subito.userdata.impl.UserDataSettingsFragment

/**
 * Opens the town picker from the personal data settings (written from the settings fragment's call, which names
 * `refineUserGeo`, and the billing information presenter's; the sign-up's `app.items.SignUpNavigator` carries the same method).
 */
interface TownsAutocompleteRouter {
    fun createSettingsIntent(fragment: UserDataSettingsFragment, geo: Geo, refineUserGeo: Boolean): Intent

    /** Opens the picker for [fragment]'s result (the billing information form's town). */
    fun openLocationDialog(fragment: Fragment, geo: Geo, showDeleteIcon: Boolean)
}
