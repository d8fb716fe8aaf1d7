/*
 * MVI view model contract that binds the textual reviews state, side-effect and intent types.
 */
package it.subito.textualreview.impl;

import app.mvi.MviViewModel;

public interface TextualReviewsViewModel extends MviViewModel<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent> {
}
