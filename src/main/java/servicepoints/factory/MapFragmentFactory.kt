package servicepoints.factory

import androidx.fragment.app.FragmentFactory

/**
 * The service points page's factory of its map tab, as its injector hands it to the pager
 * (ServicePointsPagerAdapter creates the tab itself): the default fragment factory.
 */
class MapFragmentFactory : FragmentFactory()
