package apprating

import it.subito.credits.impl.AppRatingDialogFragment

/**
 * Drives the app rating dialog: the top star (4) opens the app's store page; every star closes the dialog.
 * The view is cast to AppRatingDialogFragment, as CreditsPresenter casts its view.
 */
class AppRatingPresenter(private val view: AppRatingView) {

    /** Nothing to prepare: the stars are wired before the dialog is created. */
    fun onDialogCreated() = Unit

    fun onRatingSelected(rating: Int) {
        val fragment = view as AppRatingDialogFragment
        if (rating >= TOP_RATING) {
            fragment.openChromeTab()
        }
        fragment.dismiss()
    }

    private companion object {
        const val TOP_RATING = 4
    }
}
