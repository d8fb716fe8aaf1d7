/*
 * Empty class holding only Compose's StabilityInferred metadata annotation.
 */
package it.subito.selvora.impl.bottomsheet.info;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FilterInfoStability {
}
