/*
 * Field-less marker whose single shared instance the private constructor guarantees.
 */
package it.subito.settings.tos.impl;

import org.jetbrains.annotations.NotNull;

public final class TosEmptyState {

    @NotNull
    public static final TosEmptyState instance = new TosEmptyState();

    private TosEmptyState() {
    }
}
