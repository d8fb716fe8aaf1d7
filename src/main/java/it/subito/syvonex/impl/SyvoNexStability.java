/*
 * Empty final class carrying only Compose's StabilityInferred annotation.
 */
package it.subito.syvonex.impl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SyvoNexStability {
}
