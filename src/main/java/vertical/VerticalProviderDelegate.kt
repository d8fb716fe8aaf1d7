package vertical

import androidx.fragment.app.FragmentActivity
import app.vertical.VerticalProvider
import it.subito.vertical.api.Vertical

/**
 * Gives a host activity the vertical of the fragment at [index] in its fragment manager, when that
 * fragment provides one; the general vertical otherwise.
 */
class VerticalProviderDelegate(private val index: Int) {

    fun getVertical(activity: FragmentActivity): Vertical =
        (activity.supportFragmentManager.fragments.getOrNull(index) as? VerticalProvider)?.vertical
            ?: Vertical.Subito
}
