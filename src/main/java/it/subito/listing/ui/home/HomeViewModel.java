/*
 * View-model contract pairing a mutable live-data change stream with refresh.
 */
package it.subito.listing.ui.home;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface HomeViewModel {
    @NotNull
    MutableLiveData getChanges();

    void refresh();
}
