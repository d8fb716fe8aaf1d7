package app.listener;

import app.mvi.MviViewModel;

import it.subito.adin.impl.informative.InformativeState;
import it.subito.adin.impl.informative.InformativeSideEffect;
import it.subito.adin.impl.informative.InformativeViewIntent;

/**
 * This is the MVI view model typed by InformativeState, InformativeSideEffect and
 * InformativeViewIntent.
 */
public interface InformativeModel extends MviViewModel<InformativeState, InformativeSideEffect, InformativeViewIntent> {
}
