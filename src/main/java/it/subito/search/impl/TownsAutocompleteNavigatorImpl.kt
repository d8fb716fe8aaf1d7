/*
 * Starts the town autocomplete screen for three callers: sign-up, user-data settings and any
 * fragment. Each builds the same intent through the activity's factory. Sign-up always passes
 * false for the delete flag and adds a scale-up transition. The settings case only returns the
 * intent, leaving the caller to launch it.
 */
package it.subito.search.impl

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import app.items.SignUpNavigator
import it.subito.common.ui.widget.CactusTextField
import it.subito.networking.models.geo.Geo
import it.subito.signup.impl.SignUpActivity
import it.subito.userdata.impl.UserDataSettingsFragment

class TownsAutocompleteNavigatorImpl : SignUpNavigator {

    override fun fillLocationField(
        activity: SignUpActivity,
        sourceView: CactusTextField,
        geo: Geo
    ) {
        val intent = TownsAutocompleteActivity.IntentFactory.createIntent(
            activity, geo, false
        )
        // The scale-up starts from the whole source field, because the rectangle is relative to
        // the view and spans its full width and height.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(
            sourceView,
            0, 0, sourceView.width, sourceView.height
        )
        ActivityCompat.startActivityForResult(
            activity, intent, TownsAutocompleteActivity.REQUEST_CODE, options.toBundle()
        )
    }

    /**
     * Returns the intent without starting it, so the fragment chooses how to launch it and handle
     * the result.
     */
    override fun createSettingsIntent(
        fragment: UserDataSettingsFragment,
        geo: Geo,
        showDeleteIcon: Boolean
    ): Intent {
        return TownsAutocompleteActivity.IntentFactory.createIntent(
            fragment.requireContext(), geo, showDeleteIcon
        )
    }

    override fun openLocationDialog(fragment: Fragment, geo: Geo, showDeleteIcon: Boolean) {
        val intent = TownsAutocompleteActivity.IntentFactory.createIntent(
            fragment.requireContext(), geo, showDeleteIcon
        )
        // The result returns to this fragment with REQUEST_CODE, so its result handling must check
        // for that code.
        fragment.startActivityForResult(intent, TownsAutocompleteActivity.REQUEST_CODE)
    }
}
