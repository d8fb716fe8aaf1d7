/*
 * Gives each carousel item kind a fixed integer view-type code.
 */
package it.subito.adin.impl.renbeto.stepone.carousel

internal enum class CarouselViewType(val value: Int) {
    IMAGE_VIEW_TYPE(0), TIP_VIEW_TYPE(1);

    companion object
}
