/*
 * Source that turns a Unit input into the list of carousel elements to display.
 */
package it.subito.home.impl.widgets.carousel;

import java.util.List;

import kotlin.Unit;

import app.event.Transformer;

public interface CarouselItemsSource extends Transformer<Unit, List<? extends CarouselElement>> {
}
