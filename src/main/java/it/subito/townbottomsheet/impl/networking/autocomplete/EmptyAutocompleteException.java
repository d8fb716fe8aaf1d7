/*
 * Signals an autocomplete lookup that returned nothing; the private constructor makes the shared
 * EMPTY instance the only one.
 */
package it.subito.townbottomsheet.impl.networking.autocomplete;

import org.jetbrains.annotations.NotNull;

public final class EmptyAutocompleteException extends Exception {

    @NotNull public static final EmptyAutocompleteException EMPTY = new EmptyAutocompleteException();

    private EmptyAutocompleteException() {
        super();
    }
}
