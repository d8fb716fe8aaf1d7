package app.listener;

import app.mvi.MviViewModel;

import it.subito.adin.impl.informative.InformativeState;
import it.subito.adin.impl.informative.InformativeState2;
import it.subito.adin.impl.informative.InformativeViewIntent;

/**
 * This is the MVI view model typed by InformativeState, InformativeState2 and
 * InformativeViewIntent.
 */
public interface InformativeModel extends MviViewModel<InformativeState, InformativeState2, InformativeViewIntent> {
}
