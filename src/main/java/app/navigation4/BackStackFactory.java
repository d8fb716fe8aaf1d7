/*
 * Declares a Transformer that builds a non-null androidx TaskStackBuilder from a non-null Android
 * Bundle.
 */
package app.navigation4;

import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import app.event.Transformer;

import org.jetbrains.annotations.NotNull;

public interface BackStackFactory extends Transformer<Bundle, TaskStackBuilder> {

  @NotNull TaskStackBuilder transform(@NotNull final Bundle bundle);
}
