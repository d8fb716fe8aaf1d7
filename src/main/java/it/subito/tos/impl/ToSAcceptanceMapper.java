/*
 * Contract that turns a NetworkError into an Outcome for terms-of-service acceptance calls.
 */
package it.subito.tos.impl;

import network.NetworkError;

import org.jetbrains.annotations.NotNull;

import app.outcome.Outcome;

public interface ToSAcceptanceMapper {
    @NotNull
    Outcome map(@NotNull NetworkError networkError);
}
