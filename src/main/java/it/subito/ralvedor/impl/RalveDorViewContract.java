/*
 * Binds the screen's MVI view model to the RalveDorViewState, RalveDorSideEffect and
 * RalveDorViewIntent types.
 */
package it.subito.ralvedor.impl;

import app.mvi.MviViewModel;

public interface RalveDorViewContract extends MviViewModel<RalveDorViewState, RalveDorSideEffect, RalveDorViewIntent> {
}
