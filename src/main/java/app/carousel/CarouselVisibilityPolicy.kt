/*
 * Decides whether the big-cell carousel is shown by combining feature toggles with a stored swiped
 * flag and session count. onCategoryShown raises the stored count at most once per instance, and
 * only for an enabled category while the carousel is not dismissed. dismissCarousel stores the
 * dismissal, while onCarouselSwiped hides the carousel for this instance alone.
 */
package app.carousel

import feature.toggles.FeatureFlags
import toggles.listing.BigCellCarouselCategoriesToggle
import toggles.listing.BigCellsWithCarouselToggle

class CarouselVisibilityPolicy(
    private val carouselCategories: BigCellCarouselCategoriesToggle,
    private val carouselEnabled: BigCellsWithCarouselToggle,
    private val dataSource: CarouselDataSource
) : CarouselPolicy {

    private var categoryRecordedForSession = false
    private var carouselSwipedInSession = false

    // Decides if we should increase localStoredSessionCount
    override fun onCategoryShown(categoryId: String) {
        val shouldProcessNewSearchCategory: Boolean = !categoryRecordedForSession &&
                FeatureFlags.valueOf(carouselEnabled) &&
                FeatureFlags.valueOf(carouselCategories).contains(categoryId) &&
                !dataSource.isCarouselSwiped()

        if (shouldProcessNewSearchCategory) {
            val localStoredSessionCount: Int = dataSource.getSessionCount()
            // The count stops at 4: a stored 3 passes this check and becomes 4, after which
            // shouldShowCarousel returns false and no further increment happens.
            if (localStoredSessionCount <= 3) {
                dataSource.setSessionCount(localStoredSessionCount + 1) // Mark a new category as shown in the session
                categoryRecordedForSession = true
            }
        }
    }

    // Only decides whether we should show it.
    override fun shouldShowCarousel(): Boolean {
        return !carouselSwipedInSession &&
                FeatureFlags.valueOf(carouselEnabled) &&
                !dataSource.isCarouselSwiped() &&
                dataSource.getSessionCount() <= 3
    }

    override fun dismissCarousel() {
        if (!dataSource.isCarouselSwiped()) {
            dataSource.markCarouselSwiped()
        }
    }

    override fun onCarouselSwiped() {
        carouselSwipedInSession = true
    }
}
