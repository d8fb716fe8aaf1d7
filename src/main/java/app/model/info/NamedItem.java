/*
 * Describes an item with non-null label and name strings, plus separate validity and enabled
 * flags.
 */
package app.model.info;

import org.jetbrains.annotations.NotNull;

public interface NamedItem {
    @NotNull
    String getLabel();

    @NotNull
    String getName();

    boolean isValid();

    boolean isEnabled();
}
