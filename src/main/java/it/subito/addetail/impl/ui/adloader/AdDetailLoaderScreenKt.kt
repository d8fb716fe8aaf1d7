/*
 * Shows a loading screen that, for an ad detail, either displays a spinner or an error with an
 * optional banner, and forwards the view model's open-ad action as an intent. AdDetailLoaderScreen
 * obtains the view model, binds it so each emitted state is drawn by the stateless
 * AdDetailLoaderContent, and routes actions to the caller's callbacks. TopBar supplies the title
 * and back button shared by every state.
 */
@file:JvmName("AdDetailLoaderScreenKt")

package it.subito.addetail.impl.ui.adloader

import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.logging.Logs
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.ui.text.style.TextOverflow
import app.ui.AdvWidget
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory

/**
 * Stateless so tests can pass any AdDetailLoaderUiState directly; the loader and error image carry
 * test tags for lookup.
 */
@VisibleForTesting
@Composable
fun AdDetailLoaderContent(
    state: AdDetailLoaderUiState,
    clickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = { TopBar(clickBack) },
        containerColor = CactusThemeValues.colors.background
    ) {
        // Applying the Scaffold's inner padding keeps the content below the top bar; the centre
        // alignment only visibly affects the spinner, since the error column fills the whole box.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Loading wins over an error: if isLoading is true the error is not shown even when
            // errorMessage is set. With neither loading nor an error message, the box stays empty.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.testTag("LOADER_TEST_TAG"),
                    color = CactusThemeValues.colors.primary
                )
            } else if (state.errorMessage != null) {
                // Scrolling keeps the image, texts and banner reachable on short screens; content
                // starts at the top rather than centred.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = Dimensions.spacingMd)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(R.drawable.ic_veicolo_objects),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = Dimensions.spacingXs)
                            .testTag("ERROR_IMAGE_TEST_TAG")
                    )
                    Text(
                        text = stringResource(R.string.adloader_content_description),
                        color = CactusThemeValues.colors.textPrimary,
                        style = CactusThemeValues.typography.h6,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Only reached after the null check above, so the error message is always
                    // present here.
                    Text(
                        text = state.errorMessage,
                        color = CactusThemeValues.colors.textPrimary,
                        style = CactusThemeValues.typography.body1,
                        textAlign = TextAlign.Center
                    )
                    // The spacer and banner appear only when the state carries a banner; otherwise
                    // the column ends with the message.
                    state.banner?.let { banner ->
                        Spacer(modifier = Modifier.height(Dimensions.spacingMd))
                        AdvWidget(
                            banner = banner,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point for callers: only intents from OpenAdDetail actions go to onOpenIntent, and the back
 * click is passed straight to the content.
 */
@Composable
fun AdDetailLoaderScreen(
    onOpenIntent: (Intent) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: AdDetailLoaderViewModel = run {
        // The factory is read here, in composable scope, because the viewModel initializer lambda
        // below is not a composable context.
        val viewModelFactory = getViewModelFactory()
        // The initializer runs only when no view model exists yet for this owner, so the log line
        // and the factory call happen once per view model, not on each recomposition.
        viewModel {
            val savedStateHandle = createSavedStateHandle()
            Logs.forest.e(AdDetailLoaderViewModel::class.simpleName + ": Architecture - MVI Compose")
            viewModelFactory.create(AdDetailLoaderViewModel::class.java, savedStateHandle)
        }
    }
): Unit = model.BindToComposable({ action ->
    when (action) {
        is AdDetailLoaderAction.OpenAdDetail -> onOpenIntent(action.intent)
    }
}) { _, state ->
    AdDetailLoaderContent(state, onClickBack, modifier)
}

/**
 * TopAppBar is experimental in Material3, so the opt-in is needed to use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(onClickBack: () -> Unit) {
    TopAppBar(
        title = {
            // One line, cut with an ellipsis.
            Text(
                text = stringResource(R.string.title_view_ad_detail),
                color = CactusThemeValues.colors.textColor,
                style = CactusThemeValues.typography.h6,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            IconButton(onClick = onClickBack) {
                // Unlike the decorative error image, this icon has a description so the back
                // button is announced by screen readers.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_left_24dp),
                    contentDescription = stringResource(R.string.close_back_button),
                    tint = CactusThemeValues.colors.iconColor,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = CactusThemeValues.colors.background)
    )
}
