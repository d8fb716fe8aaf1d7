/*
 * Empty class annotated with the stability Compose inferred for it.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class PrefixesListStability {
}
