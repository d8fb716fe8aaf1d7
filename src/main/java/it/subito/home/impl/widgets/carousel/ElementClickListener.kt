package it.subito.home.impl.widgets.carousel

// Forwards a click on a carousel element to the view as an intent.
class ElementClickListener(
    val carouselView: CarouselViewImpl
) : (CarouselElement, Int) -> Unit {
    /**
     * index is the holder's absoluteAdapterPosition and may be NO_POSITION.
     */
    override fun invoke(element: CarouselElement, index: Int) {
        carouselView.dispatchViewIntent(CarouselViewIntent.ElementClick(element, index))
    }
}
