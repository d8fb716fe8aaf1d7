/*
 * An empty, stable class with no fields or methods of its own; only its type is used.
 */
package it.subito.userdata.impl.publicname;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class PublicNameDialogMarker {
}
