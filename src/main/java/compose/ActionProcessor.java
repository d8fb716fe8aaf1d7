/*
 * Suspend transform mapping password parameters to either a view state or a strength.
 */
package compose;

import app.core.Either;
import app.event.SuspendTransformer;

public interface ActionProcessor extends SuspendTransformer<PasswordParams, Either<? extends ViewState2, ? extends PasswordStrength>> {
}
