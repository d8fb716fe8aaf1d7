/*
 * Fixes the three type arguments of MviView to AdvBottomViewState, Object and AdvBottomViewIntent.
 */
package app.home.advbottom;

import app.mvi.MviView;
import it.subito.home.impl.widgets.advbottom.AdvBottomViewIntent;

public interface AdvBottomStore extends MviView<AdvBottomViewState, Object, AdvBottomViewIntent> {
}
