/*
 * Handles a carousel element click by opening its link.
 */
package it.subito.home.impl.widgets.carousel

suspend fun CarouselModelImpl.onElementClick(link: String) {
    openLink(link)
}
