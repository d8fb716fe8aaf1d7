/*
 * Empty class that carries only a Compose stability annotation, with no fields or behaviour.
 */
package ui.actions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityHolder {
}
