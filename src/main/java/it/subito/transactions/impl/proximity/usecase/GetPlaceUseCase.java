/*
 * Transformer that takes Unit and yields an Either holding either a Throwable or a Place, so a
 * failure comes back as a value.
 */
package it.subito.transactions.impl.proximity.usecase;

import app.core.Either;
import app.event.SuspendTransformer;

import it.subito.autocomplete.api.domain.Place;

import kotlin.Unit;

public interface GetPlaceUseCase extends SuspendTransformer<Unit, Either<? extends Throwable, ? extends Place>> {
}
