/*
 * Maps one non-null string, passed as url, to another non-null string.
 */
package app.navigation5;

import org.jetbrains.annotations.NotNull;

public interface TextTransformer {
  @NotNull
  String transform(@NotNull String url);
}
