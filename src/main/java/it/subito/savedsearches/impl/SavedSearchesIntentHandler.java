package it.subito.savedsearches.impl;

import app.core.Either;

import app.event.SuspendTransformer;

import badge.counter.SavedAdSearch;

import kotlin.Unit;

import network.NetworkError2;

/**
 * The result holds either a NetworkError2 or Unit.
 */
public interface SavedSearchesIntentHandler extends SuspendTransformer<SavedAdSearch, Either<? extends NetworkError2, ? extends Unit>> {
}
