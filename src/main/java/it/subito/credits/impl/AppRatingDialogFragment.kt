/*
 * Shows a four-star rating dialog and passes the chosen rating to the injected AppRatingPresenter.
 * The flow runs in this order: injection in onAttach, then dialog creation, which wires the stars
 * and notifies the presenter. openChromeTab opens a store page built from the app's version name.
 */
package it.subito.credits.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import apprating.AppRatingPresenter
import apprating.AppRatingView

import injection.FragmentInjector

import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher

import javax.inject.Inject
import javax.inject.Named

class AppRatingDialogFragment : DialogFragment(), AppRatingView {

    @Named("versionName")
    @Inject
    lateinit var versionName: String

    @Inject
    lateinit var presenter: AppRatingPresenter

    @Inject
    internal lateinit var tabsLauncher: CustomTabsLauncher

    override fun onAttach(context: Context) {
        // Injects the fragment before super.onAttach runs, so its members are set before attachment
        // completes.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * The layout is inflated with no parent because the AlertDialog becomes its container, and the
     * lint warning about that is suppressed here.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogLayoutView = requireActivity()
            .layoutInflater
            .inflate(R.layout.rating_star, null)

        val builder = dialogLayoutView.run {
            AlertDialog.Builder(requireActivity()).setView(this)
        }

        // The dialog is created before the star views are looked up, but the lookups still work
        // because they search the inflated view that the dialog wraps.
        val dialog: AlertDialog = builder.create()

        // Each lookup is forced non-null, so a layout missing any of the four star ids throws
        // during dialog creation.
        val star1 = dialogLayoutView.findViewById<ImageButton>(R.id.star_1)!!
        val star2 = dialogLayoutView.findViewById<ImageButton>(R.id.star_2)!!
        val star3 = dialogLayoutView.findViewById<ImageButton>(R.id.star_3)!!
        val star4 = dialogLayoutView.findViewById<ImageButton>(R.id.star_4)!!

        // Each star passes its fixed position, from 1 to 4, so the presenter receives only ratings
        // in that range.
        star1.setOnClickListener { presenter.onRatingSelected(1) }
        star2.setOnClickListener { presenter.onRatingSelected(2) }
        star3.setOnClickListener { presenter.onRatingSelected(3) }
        star4.setOnClickListener { presenter.onRatingSelected(4) }

        // The presenter is told only after every listener is set, so any reaction it has can
        // already rely on working stars.
        presenter.onDialogCreated()
        return dialog
    }

    /**
     * Formats the store URL resource with the injected versionName and opens it through the custom
     * tabs launcher.
     */
    fun openChromeTab() {
        val context = requireContext()
        val url = getString(R.string.google_play_url, versionName)

        tabsLauncher.launch(context, url)
    }
}
