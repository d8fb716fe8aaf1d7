/*
 * Contract for showing a saved-searches dialog, along with its two possible actions.
 */
package savedsearch

import androidx.fragment.app.FragmentManager

interface SavedSearchesDialog {

    fun showDialog(fragmentManager: FragmentManager)

    enum class DialogAction {
        DISMISS,
        MANAGE_SAVED_SEARCHES
    }
}
