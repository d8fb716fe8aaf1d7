package badge.counter;

import kotlin.Unit;

import app.core.Either;
import app.event.SuspendTransformer;
import network.NetworkError2;

/**
 * Takes no input (Unit) and yields either a NetworkError2 or Unit.
 */
public interface BadgeUpdateUseCase extends SuspendTransformer<Unit, Either<? extends NetworkError2, ? extends Unit>> {
}
