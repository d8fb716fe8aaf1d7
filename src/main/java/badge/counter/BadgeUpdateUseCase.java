package badge.counter;

import kotlin.Unit;

import app.core.Either;
import app.event.SuspendTransformer;
import network.NetworkError;
/**
 * Takes no input (Unit) and yields either a NetworkError or Unit.
 */
public interface BadgeUpdateUseCase extends SuspendTransformer<Unit, Either<? extends NetworkError, ? extends Unit>> {
}
