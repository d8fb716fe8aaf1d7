/*
 * Contract for building an intent for the promote flow from a non-null ad and entry point.
 */
package promote.api;

import android.content.Intent;

import ads2.Ad;

import it.subito.promote.api.PromoteEntryPoint;

import org.jetbrains.annotations.NotNull;

public interface PromoteIntentFactory {
    @NotNull
    Intent createPromoteIntent(@NotNull Ad ad, @NotNull PromoteEntryPoint entryPoint);
}
