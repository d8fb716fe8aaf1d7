/*
 * One click listener serves two different screens. It picks the behavior from an integer code and
 * casts the stored target to the matching screen type only when the click happens.
 */
package promote.thankyou

import android.view.KeyEvent
import android.view.View
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchViewIntent
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity

// Action 0 closes the thank-you page, any other action opens the listing filters.
class ActionClickListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // The target must be the concrete class that matches the action. A mismatch throws
            // ClassCastException when the view is clicked, not when the listener is built.
            0 -> (target as PromoteThankYouPageActivity).presenter.close()
            else -> (target as LastSearchViewImpl).dispatchViewIntent(
                LastSearchViewIntent.OpenListingClick(LastSearchViewIntent.OpenListingClick.OpenListingSource.FILTERS)
            )
        }
    }
}
