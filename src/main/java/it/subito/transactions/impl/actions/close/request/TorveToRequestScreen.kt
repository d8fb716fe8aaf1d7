package it.subito.transactions.impl.actions.close.request

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction
import torveto.ui.TorveToRequestScaffold

/**
 * The request page's compose content (the Kotlin form of TorveToRequestContent.java): the scaffold
 * shows the chosen answer and each button dispatches its intent through the fragment.
 */
@Composable
internal fun TorveToRequestContent(fragment: TorveToRequestFragment, scaffoldState: ScaffoldState, state: TorveToRequestViewState) {
    TorveToRequestScaffold(
        answer = state.selectedIndex,
        onPositiveAnswerClick = rememberInputAction(fragment, fragment.model, TorveToRequestViewIntent.OnPositiveAnswerClick),
        onNegativeAnswerClick = rememberInputAction(fragment, fragment.model, TorveToRequestViewIntent.OnNegativeAnswerClick),
        onButtonClick = rememberInputAction(fragment, fragment.model, TorveToRequestViewIntent.OnButtonClick),
        onToolbarButtonClick = rememberInputAction(fragment, fragment.model, TorveToRequestViewIntent.OnToolbarButtonClick),
        state = scaffoldState,
    )
}
