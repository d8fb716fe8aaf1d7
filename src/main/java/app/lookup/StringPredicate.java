/*
 * Fixes SuspendTransformer to String input and Boolean output, adding no members.
 */
package app.lookup;

import app.event.SuspendTransformer;

public interface StringPredicate extends SuspendTransformer<String, Boolean> {
}
