/*
 * Exposes a non-null set of element names, in which each name appears only once.
 */
package app.serialization2;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface ElementNamesProvider {
    @NotNull
    Set<String> elementNames();
}
