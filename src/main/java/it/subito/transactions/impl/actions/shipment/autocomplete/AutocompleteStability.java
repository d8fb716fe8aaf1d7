/*
 * Empty final class carrying only a Compose stability-inference annotation, with no behaviour.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AutocompleteStability {}
