/*
 * A single-method contract that maps a DeepLink2 to an Android Intent.
 */
package it.subito.deeplink.impl.resolution;

import android.content.Intent;

import it.subito.deeplink.impl.DeepLink2;

import org.jetbrains.annotations.NotNull;

public interface IntentResolver {
    Intent resolveIntent(@NotNull DeepLink2 destinationUri);
}
