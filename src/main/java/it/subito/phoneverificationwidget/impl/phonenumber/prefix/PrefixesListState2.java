/*
 * Field-less class; each provider call or insert-number model build creates a new one.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class PrefixesListState2 {
}
