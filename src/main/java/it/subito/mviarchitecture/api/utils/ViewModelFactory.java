/*
 * Creates a ViewModel of the factory's fixed type T from a SavedStateHandle.
 */
package it.subito.mviarchitecture.api.utils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public interface ViewModelFactory<T extends ViewModel> {

    @NotNull
    T create(@NotNull SavedStateHandle savedStateHandle);
}
