/*
 * An empty class with no members; its Compose stability annotation is all it carries.
 */
package app.addetail.animation;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AdDetailStabilityMarker {
}
