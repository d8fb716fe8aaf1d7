package it.subito.search.api

import android.content.Intent
import it.subito.networking.models.geo.Geo
import it.subito.userdata.impl.UserDataSettingsFragment

/**
 * Opens the town picker from the personal data settings (written from the settings fragment's call, which names
 * `refineUserGeo`; the sign-up's `app.items.SignUpNavigator` carries the same method).
 */
interface TownsAutocompleteRouter {
    fun createSettingsIntent(fragment: UserDataSettingsFragment, geo: Geo, refineUserGeo: Boolean): Intent
}
