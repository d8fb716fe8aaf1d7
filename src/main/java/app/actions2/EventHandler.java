/*
 * Fixes SuspendTransformer to map a TosType to Unit, giving no result value.
 */
package app.actions2;

import app.event.SuspendTransformer;
import app.outcome.TosType;

import kotlin.Unit;

public interface EventHandler extends SuspendTransformer<TosType, Unit> {}
