/*
 * Declares a method that combines two non-null strings into one String.
 */
package app.text2;

import org.jetbrains.annotations.NotNull;

public interface StringCombiner {

  String combine(@NotNull String lhs, @NotNull String rhs);
}
