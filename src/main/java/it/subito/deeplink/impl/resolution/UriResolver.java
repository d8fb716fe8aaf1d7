/*
 * A single-method contract that maps one destination Uri to another Uri.
 */
package it.subito.deeplink.impl.resolution;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriResolver {
    Uri resolve(@NotNull Uri destinationUri);
}
