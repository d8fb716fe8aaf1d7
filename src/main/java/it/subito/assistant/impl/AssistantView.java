/*
 * Declares the assistant screen's MVI view model, typed by its state, action and intent.
 */
package it.subito.assistant.impl;

import app.mvi.MviViewModel;

public interface AssistantView extends MviViewModel<AssistantViewState, AssistantAction, AssistantViewIntent> {
}
