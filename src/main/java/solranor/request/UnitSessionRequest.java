/*
 * Base for session requests whose result type is Unit, so subclasses need only call a no-argument
 * constructor.
 */
package solranor.request;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

@StabilityInferred(parameters = 1)
public abstract class UnitSessionRequest extends SessionRequest<Unit> {
    public UnitSessionRequest() {
        super(Unit.class);
    }
}
