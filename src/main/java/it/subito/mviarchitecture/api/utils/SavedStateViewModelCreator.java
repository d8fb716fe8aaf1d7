/*
 * Builds a ViewModel of any requested class from a SavedStateHandle; MVIComposableLambda hands one
 * to Inject.
 */
package it.subito.mviarchitecture.api.utils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public interface SavedStateViewModelCreator {
    @NotNull
    <VM extends ViewModel> VM create(@NotNull Class<VM> modelClass, @NotNull SavedStateHandle savedStateHandle);
}
