/*
 * Suspending transformer that takes no input (Unit) and produces a String.
 */
package it.subito.relatedads.impl.repository;

import app.event.SuspendTransformer;

import kotlin.Unit;

public interface RelatedAdsRequest extends SuspendTransformer<Unit, String> {
}
