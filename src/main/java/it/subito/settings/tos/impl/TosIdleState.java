/*
 * Field-less marker type whose only instance is the shared static one.
 */
package it.subito.settings.tos.impl;

import org.jetbrains.annotations.NotNull;

public final class TosIdleState {

    @NotNull
    public static final TosIdleState instance = new TosIdleState();

    private TosIdleState() {
    }
}
