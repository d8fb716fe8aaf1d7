package it.subito.home.impl.widgets.advbottom

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import app.home.advbottom.AdvBottomViewState
import app.home.advbottom.HomeAdvBottom
import app.ui.theme.CorporateTheme

internal class AdvBottomViewStateObserver(
    private val view: AdvBottomViewImpl
) : Observer<AdvBottomViewState> {

    override fun onChanged(viewState: AdvBottomViewState) {
        // adView may be null, as in the initial state. Each change replaces the content with a new
        // ComposeView.
        val newView = ComposeView(view.context).apply {
            setContent {
                CorporateTheme {
                    HomeAdvBottom(
                        banner = viewState.adView
                    )
                }
            }
        }
        view.removeAllViews()
        view.addView(newView)
    }
}
