/*
 * Hosts the complaint flow in a Material scaffold whose top bar shows a title and a close button,
 * and whose body is a content layout that receives the scaffold padding. One navigation controller
 * is remembered per composition and shared by the title collector, the back handler and the
 * content layout, so all three act on the same back stack. The title lives in a mutable state that
 * the collector writes and the top bar reads, so each new value recomposes the bar.
 */
package it.subito.complaint.impl.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.compose.rememberNavController
import app.ui.theme.CactusThemeValues
import it.subito.resources.impl.AppResourcesProvider

@Composable
fun ComplaintContent(
    resourcesProvider: AppResourcesProvider,
    onOpenUrl: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier
) {
    // Remembered across recompositions; it is the key for the effect and the remembers below, so
    // they are rebuilt only if this controller changes.
    val navHostController = rememberNavController()
    // Starts empty, so the top bar shows a blank title until the collector writes the first label.
    val screenTitle = remember { mutableStateOf("") }
    // The title follows the back stack (TopBarLabelCollector); back leaves the sent page and the flow's first page.
    LaunchedEffect(key1 = navHostController, block = {
        TopBarLabelCollector(navHostController, resourcesProvider, screenTitle).launchIn(this)
    })
    // Keyed on onClose as well, so a new close callback from the caller builds a fresh handler
    // instead of keeping one that calls a stale lambda.
    val onNavigateBack = remember(navHostController, onClose) { ComplaintBackHandler(navHostController, onClose) }
    // The layout is a function of the scaffold padding; keying on all three inputs keeps it from
    // capturing outdated callbacks.
    val content = remember(navHostController, onOpenUrl, onClose) {
        ComplaintContentLayout(navHostController, onOpenUrl, onClose)
    }

    // The padding passed to the content accounts for the top bar, so the flow's pages are not
    // drawn under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            ComplaintTopBar(title = screenTitle.value, onNavigateBack = onNavigateBack)
        },
        backgroundColor = CactusThemeValues.colors.screenBackground
    ) { paddingValues: PaddingValues ->
        content(paddingValues)
    }
}

/**
 * Shows the current title and a close icon whose click goes to the back handler.
 */
@Composable
private fun ComplaintTopBar(title: String, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(
        // The title's and the close icon's bodies (ComplaintTopBarTitleLambda, ComplaintTopBarNavIconLambda), run in
        // place: their compiled forms call Text and Icon by names Java cannot reach.
        title = {
            Text(
                text = title, modifier = Modifier.testTag("infoScaffoldTopBarTestTag"), color = CactusThemeValues.colors.titleColor,
                overflow = TextOverflow.Ellipsis, style = CactusThemeValues.typography.h6,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                // The string is the icon's content description, read by accessibility services.
                Icon(Icons.Filled.Close, "Indietro", tint = CactusThemeValues.colors.iconColor)
            }
        },
        backgroundColor = CactusThemeValues.colors.topBarBackground
    )
}
