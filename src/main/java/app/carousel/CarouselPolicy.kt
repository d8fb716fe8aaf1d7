package app.carousel

/**
 * Whether the listing's big cells show their photo carousel, and what the listing reports to it:
 * a category shown, a swipe, the onboarding seen.
 */
interface CarouselPolicy {
    fun onCategoryShown(categoryId: String)

    fun shouldShowCarousel(): Boolean

    fun dismissCarousel()

    fun onCarouselSwiped()
}
