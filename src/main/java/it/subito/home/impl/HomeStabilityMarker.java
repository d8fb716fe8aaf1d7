/*
 * An empty class with no members that carries only a Compose stability annotation.
 */
package it.subito.home.impl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class HomeStabilityMarker {
}
