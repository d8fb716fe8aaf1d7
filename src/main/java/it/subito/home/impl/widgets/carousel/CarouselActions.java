/*
 * Callbacks the carousel calls to retry, report an item click by index and data string, and show a
 * list of elements.
 */
package it.subito.home.impl.widgets.carousel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CarouselActions {
    void onRetry();

    void onItemClicked(int index, String dlData);

    void showItems(int index, @NotNull List<CarouselElement> carouselElements);
}
