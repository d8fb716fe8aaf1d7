package it.subito.transactions.impl.actions.buyerpaymentcancel;

import mvi.MviState;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

/**
 * The screen's state carries no data, so one shared instance is enough.
 */
@Immutable
public final class CyviRelCancellationState implements MviState {

    @NotNull
    public static final CyviRelCancellationState INSTANCE = new CyviRelCancellationState();
}
