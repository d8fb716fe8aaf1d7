/*
 * ViewPager2 adapter with exactly two pages, a service-points map at position 0 and a list at
 * position 1, hosted by ServicePointsSelectionFragment.
 */
package servicepoints.pager

import servicepoints.factory.ListFragmentFactory
import servicepoints.factory.MapFragmentFactory
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment

class ServicePointsPagerAdapter(
    container: ServicePointsSelectionFragment,
    private val mapFragmentFactory: MapFragmentFactory,
    private val listFragmentFactory: ListFragmentFactory
) : FragmentStateAdapter(container) {
    /**
     * FragmentStateAdapter calls this when it needs a page and gets a new instance each time; for
     * example, position 1 falls to else and yields a list fragment.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> ServicePointsMapFragment()
            else -> ServicePointsListFragment()
        }

    /**
     * The count must match the positions handled above: 2 means only positions 0 and 1 are
     * requested.
     */
    override fun getItemCount(): Int = 2
}
