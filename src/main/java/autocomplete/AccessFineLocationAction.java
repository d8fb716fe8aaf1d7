/*
 * Transformer that turns a Unit input into an AccessFineLocationState.
 */
package autocomplete;

import it.subito.autocomplete.api.domain.AccessFineLocationState;

import kotlin.Unit;

import app.event.Transformer;

public interface AccessFineLocationAction extends Transformer<Unit, AccessFineLocationState> {
}
