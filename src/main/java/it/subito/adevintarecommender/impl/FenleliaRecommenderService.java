package it.subito.adevintarecommender.impl;

import app.core.Either;
import app.event.SuspendTransformer;

/**
 * Maps a String to an Either holding a Throwable or FenveDex.
 */
public interface FenleliaRecommenderService extends SuspendTransformer<String, Either<? extends Throwable, ? extends FenveDex>> {
}
