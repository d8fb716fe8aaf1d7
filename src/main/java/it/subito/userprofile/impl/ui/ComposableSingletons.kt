/*
 * Holds ready-made composable lambdas for the user profile screen: the snackbar host, the top app
 * bar title and its back and share icons, and three lazy list item bodies. Each is a val on an
 * object, so every use shares one lambda instance. snackbarHostLambda hands snackbarLambda to
 * SnackbarHost, which turns each SnackbarData into a Snackbar. Text and icons take their style and
 * tint from CactusThemeValues.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import it.subito.userprofile.impl.R

// Composable lambdas shared by the user profile screen.
object ComposableSingletons {

    /**
     * Draws the Snackbar for whatever message data the host currently shows.
     */
    val `snackbarLambda`: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData)
    }

    /**
     * Passing snackbarLambda explicitly makes every message the host shows go through that same
     * Snackbar rendering.
     */
    val `snackbarHostLambda`: @Composable (SnackbarHostState) -> Unit = { state ->
        SnackbarHost(state, snackbar = ComposableSingletons.snackbarLambda)
    }

    /**
     * Test tags such as "topAppBarTitle" are how Compose UI tests find these nodes, so renaming
     * one changes what those lookups match.
     */
    val `topAppBarTitleLambda`: @Composable () -> Unit = {
        Text(
            modifier = Modifier.testTag("topAppBarTitle"),
            text = stringResource(R.string.user_profile_title),
            style = CactusThemeValues.typography.h6,
            color = CactusThemeValues.colors.titleText
        )
    }

    /**
     * The contentDescription gives accessibility services a label for an image-only icon.
     */
    val `topAppBarBackIconLambda`: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.testTag("topAppBarBackIcon"),
            painter = painterResource(id = R.drawable.navigation_back_action),
            contentDescription = stringResource(id = R.string.back),
            tint = CactusThemeValues.colors.iconTint
        )
    }

    val `topAppBarShareIconLambda`: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.testTag("topAppBarShareIcon"),
            painter = painterResource(id = R.drawable.navigation_share),
            contentDescription = stringResource(id = R.string.share),
            tint = CactusThemeValues.colors.iconTint
        )
    }

    /**
     * The LazyItemScope receiver means these bodies are meant to be passed as item content inside
     * a lazy list.
     */
    val `adsHeaderItemLambda`: @Composable LazyItemScope.() -> Unit = {
        HeaderAds(modifier = Modifier.testTag("adsHeader"))
    }

    val `noAdsLabelItemLambda`: @Composable LazyItemScope.() -> Unit = {
        NoAds(modifier = Modifier.testTag("noAdsLabel"))
    }

    /**
     * Renders LoadingMorePreview and sets no test tag.
     */
    val `profileItemLambda`: @Composable LazyItemScope.() -> Unit = {
        LoadingMorePreview()
    }
}
