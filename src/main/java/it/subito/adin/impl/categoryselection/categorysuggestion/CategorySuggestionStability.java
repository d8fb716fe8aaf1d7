/*
 * Marker class that carries the Compose stability annotation and declares no members.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class CategorySuggestionStability {
}
