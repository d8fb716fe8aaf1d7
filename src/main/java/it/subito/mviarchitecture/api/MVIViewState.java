/*
 * Empty marker interface marked @Immutable, so Compose may treat implementing view states as
 * stable.
 */
package it.subito.mviarchitecture.api;

import androidx.compose.runtime.Immutable;

@Immutable
public interface MVIViewState {
}
