package app.carousel

/** Where the listing's carousel keeps whether it was swiped and in how many sessions it was shown. */
interface CarouselDataSource {
    fun markCarouselSwiped()

    fun isCarouselSwiped(): Boolean

    fun setSessionCount(sessionCount: Int)

    fun getSessionCount(): Int
}
