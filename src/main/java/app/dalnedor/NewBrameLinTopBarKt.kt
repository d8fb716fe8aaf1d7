package app.dalnedor

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.localColors

@Composable
fun NewBrameLinTopBar(
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bar uses the screen's background colour, so it blends with the content below.
    TopAppBar(
        modifier = modifier,
        title = { AdInViewState.title() },
        navigationIcon = { TopBarButtonLambda(onClick = onToolbarButtonClick) },
        backgroundColor = localColors.current.background,
    )
}
