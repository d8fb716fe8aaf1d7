/*
 * Empty class carrying only the Compose stability-inference annotation.
 */
package app.bindings;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
}
