/*
 * Supplies the HomeItemsFlow; HomeModelFactory obtains one and hands it to HomeModelImpl.
 */
package it.subito.home.impl;

import org.jetbrains.annotations.NotNull;

public interface HomeViewStateProvider {
    @NotNull
    HomeItemsFlow provideState();
}
