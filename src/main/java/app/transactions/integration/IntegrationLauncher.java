/*
 * Declares a launch operation that takes a non-null Android Context, string id and
 * IntegrationEntryPoint.
 */
package app.transactions.integration;

import android.content.Context;

import it.subito.transactions.api.IntegrationEntryPoint;

import org.jetbrains.annotations.NotNull;

public interface IntegrationLauncher {
  void launch(@NotNull final Context context, @NotNull final String id, @NotNull final IntegrationEntryPoint entryPoint);
}
