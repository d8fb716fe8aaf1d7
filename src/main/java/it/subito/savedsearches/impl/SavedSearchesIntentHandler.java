package it.subito.savedsearches.impl;

import app.core.Either;

import app.event.SuspendTransformer;

import badge.counter.SavedAdSearch;

import kotlin.Unit;

import network.NetworkError;
/**
 * The result holds either a NetworkError or Unit.
 */
public interface SavedSearchesIntentHandler extends SuspendTransformer<SavedAdSearch, Either<? extends NetworkError, ? extends Unit>> {
}
