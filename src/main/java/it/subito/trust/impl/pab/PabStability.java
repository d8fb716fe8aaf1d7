/*
 * Empty final class whose only content is a Compose StabilityInferred annotation.
 */
package it.subito.trust.impl.pab;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
final public class PabStability {
}
