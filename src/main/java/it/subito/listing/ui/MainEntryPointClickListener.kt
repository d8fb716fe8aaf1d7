package it.subito.listing.ui

import android.view.View

/** A tap on the header's radius-search entry point. */
fun interface MainEntryPointClickListener {
    fun onEntryPointClicked(view: View)
}
