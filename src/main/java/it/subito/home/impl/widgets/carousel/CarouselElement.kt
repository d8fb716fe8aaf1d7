/*
 * Holds one carousel slide: its image address, a description text and an optional link.
 */
package it.subito.home.impl.widgets.carousel

data class CarouselElement(
    val imageUrl: String,
    val description: String,
    val deepLink: String?
)
