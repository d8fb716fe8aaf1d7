/*
 * Declares a single factory method that returns a non-null Android Intent.
 */
package app.labels;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface IntentProvider {

  @NotNull Intent createIntent();
}
