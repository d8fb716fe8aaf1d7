/*
 * Sets the MviView type arguments for the verticals widget: its view state, side effects and view
 * intents.
 */
package app.home.widgets;

import app.mvi.MviView;

import it.subito.home.impl.widgets.verticals.VerticalsWidgetContract;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetSideEffect;

public interface VerticalsWidgetMvi extends MviView<
        VerticalsWidgetViewState,
        VerticalsWidgetSideEffect,
        VerticalsWidgetContract.VerticalsWidgetViewIntent
> {
}
