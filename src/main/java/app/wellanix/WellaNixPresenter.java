package app.wellanix;

import app.mvi.MviView;

import it.subito.home.impl.widgets.wellanix.WellaNixViewIntent;

/**
 * MVI view contract for WellaNixViewState and WellaNixViewIntent, with Object as its side-effect type.
 */
public interface WellaNixPresenter extends MviView<WellaNixViewState, Object, WellaNixViewIntent> {
}
