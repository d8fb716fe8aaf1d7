/*
 * Treats two carousel elements as the same item exactly when they are equal.
 */
package it.subito.home.impl.widgets.carousel

class ElementEqualityComparator : (CarouselElement, CarouselElement) -> Boolean {

    override fun invoke(element0: CarouselElement, element1: CarouselElement): Boolean = element0 == element1
}
