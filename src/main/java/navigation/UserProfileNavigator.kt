package navigation

import androidx.fragment.app.FragmentManager
import it.subito.trust.impl.dealscounter.DealsCounterBottomSheet

/**
 * Shows the deals counter's explanation (the trust part's bottom sheet), as the reviews page and the
 * profile open it from their deals counter.
 */
class UserProfileNavigator {

    fun show(fragmentManager: FragmentManager) {
        DealsCounterBottomSheet().show(fragmentManager, "deals_counter_bottom_sheet")
    }
}
