package it.subito.complaint.impl.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import callbacks.rememberCallback
import app.ui.theme.CactusThemeValues
import it.subito.complaint.impl.R
import it.subito.resources.impl.AppResourcesProvider

@Composable
fun ComplaintContent(
    resourcesProvider: AppResourcesProvider,
    onOpenUrl: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier
) {
    val navHostController = rememberNavController()
    val screenTitle = remember { mutableStateOf("") }
    // Registers the title listener once per nav controller, so the title is recomputed from the
    // destination hierarchy on every navigation.
    LaunchedEffect(key1 = navHostController, block = {
        navHostController.addOnDestinationChangedListener { controller, _, _ ->
            var currentDestination: NavDestination? = controller.currentDestination

            var title: String? = null

            // Walks from the current destination up through its parents. The first non-empty title
            // wins, and a top-level destination ends the search whether or not it has a title.
            while (currentDestination != null) {
                val destinationTitle = currentDestination.titleRes()

                // An empty string resource counts as no title, so the walk moves on to the parent.
                val localTitle = destinationTitle?.let {
                    resourcesProvider.getString(it)
                }?.takeIf { localTitle -> localTitle.isNotEmpty() }

                if (currentDestination.isTopLevelDestination) {
                    if (localTitle != null) {
                        title = localTitle
                    }
                    break
                }

                if (localTitle != null) {
                    title = localTitle
                    break
                }

                currentDestination = currentDestination.parent
            }

            // Uses the generic complaint title when no destination up to the top level supplies
            // one.
            if (title == null) {
                title = resourcesProvider.getString(R.string.complaint_title)
            }

            screenTitle.value = title
        }
    })

    // Pops the back stack, closing the flow once there is nothing left to pop
    val onNavigateBack = rememberCallback(Unit) {
        if (!navHostController.popBackStack()) {
            onClose()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            ComplaintTopBar(title = screenTitle.value, onNavigateBack = onNavigateBack)
        },
        backgroundColor = CactusThemeValues.colors.screenBackground
    ) { paddingValues: PaddingValues ->
        complaintNavHost(
            navHostController = navHostController,
            paddingValues = paddingValues,
            onOpenUrl = onOpenUrl,
            onClose = onClose
        )
    }
}

@Composable
private fun ComplaintTopBar(title: String, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(
        title = { ComplaintTopBarTitle(title = title) },
        modifier = modifier,
        navigationIcon = { ComplaintTopBarNavIcon(onNavigateBack = onNavigateBack) },
        backgroundColor = CactusThemeValues.colors.topBarBackground
    )
}
