/*
 * Declares a start operation that takes a non-null Android Context and string id.
 */
package app.transactions.integration;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface IntegrationStarter {
  void start(@NotNull final Context context, @NotNull final String id);
}
