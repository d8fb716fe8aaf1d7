/*
 * Suspend transformer that turns a TermOfService into an Either holding an Outcome or Unit.
 */
package app.usecase;

import app.core.Either;
import app.event.SuspendTransformer;
import app.outcome.Outcome;
import app.outcome.TermOfService;

import kotlin.Unit;

public interface ActionUseCase extends SuspendTransformer<TermOfService, Either<? extends Outcome, ? extends Unit>> {
}
