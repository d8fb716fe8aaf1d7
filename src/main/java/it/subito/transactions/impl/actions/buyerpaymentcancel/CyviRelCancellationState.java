/*
 * Immutable view state with no fields and a shared INSTANCE; because it carries no data, every
 * value holds the same content.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel;

import app.mvi.ViewState2;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class CyviRelCancellationState implements ViewState2 {

    @NotNull
    public static final CyviRelCancellationState INSTANCE = new CyviRelCancellationState();
}
