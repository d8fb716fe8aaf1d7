package it.subito.credits.api

import androidx.fragment.app.FragmentManager

/** Opens the app rating dialog (the delete-reasons dialog and my ads ask for it). */
interface AppRatingRouter {
    fun showAppRating(fragmentManager: FragmentManager)
}
