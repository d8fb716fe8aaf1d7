/*
 * Empty class whose only content is a Compose StabilityInferred annotation.
 */
package it.subito.userdata.impl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class UserDataStabilityMarker {
}
