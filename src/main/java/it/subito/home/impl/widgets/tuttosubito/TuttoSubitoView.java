/*
 * MVI view contract typed by the TuttoSubito view state, event and view intent.
 */
package it.subito.home.impl.widgets.tuttosubito;

import app.mvi.MviView;

public interface TuttoSubitoView extends
        MviView<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent> {
}
