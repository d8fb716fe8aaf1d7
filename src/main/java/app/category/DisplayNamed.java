package app.category;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null name, per the NotNull contract.
 */
public interface DisplayNamed {

    /**
     * Returns the display name.
     */
    @NotNull
    String getDisplayName();
}
