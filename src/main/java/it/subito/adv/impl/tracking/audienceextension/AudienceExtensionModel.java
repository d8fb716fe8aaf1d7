/*
 * Model class with no fields, created anew by AudienceExtensionProvider on each get.
 */
package it.subito.adv.impl.tracking.audienceextension;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AudienceExtensionModel {
}
