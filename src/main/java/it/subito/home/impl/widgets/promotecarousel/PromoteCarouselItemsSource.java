/*
 * Suspend-style source that maps a Unit input to the list of user ads for the promote carousel.
 */
package it.subito.home.impl.widgets.promotecarousel;

import java.util.List;

import kotlin.Unit;

import ads2.UserAd;
import app.event.SuspendTransformer;

public interface PromoteCarouselItemsSource extends SuspendTransformer<Unit, List<? extends UserAd>> {
}
