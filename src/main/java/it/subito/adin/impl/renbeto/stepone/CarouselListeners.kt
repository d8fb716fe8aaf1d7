package it.subito.adin.impl.renbeto.stepone

/** What the photo carousel reports (written from its callers): the position scrolled to, and a list shown. */
typealias CarouselScrollListener = (Int) -> Unit

typealias CarouselScrollUpdateAction = () -> Unit
