/*
 * Declares a Transformer from a non-null String to a non-null Boolean.
 */
package app.labels;

import app.event.Transformer;

import org.jetbrains.annotations.NotNull;

public interface StringValidator extends Transformer<String, Boolean> {

  @NotNull Boolean transform(@NotNull String value);
}
