/*
 * Fixes SuspendTransformer to map a TosType to an Either holding an Action2 or Unit.
 */
package app.actions2;

import app.core.Either;
import app.event.SuspendTransformer;
import app.outcome.TosType;

import kotlin.Unit;

public interface ActionHandler extends SuspendTransformer<TosType, Either<? extends Action2, ? extends Unit>> {}
