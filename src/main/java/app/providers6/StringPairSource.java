/*
 * Source of a non-null title and subtitle.
 */
package app.providers6;

import org.jetbrains.annotations.NotNull;

public interface StringPairSource {
    @NotNull
    String getSubtitle();

    @NotNull
    String getTitle();
}
