/*
 * Draws the package picker screen with Compose: a scaffold with a back button and the group title
 * on top, a full-width confirm button at the bottom, and the option list between them. Each user
 * action goes up through a callback, so the caller owns the state and decides what back, confirm
 * and selection do.
 */
package app.promote.packagepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.ThemeProvider.Dimensions
import app.ui.theme.localColors
import app.ui.theme.localTypography
import it.subito.promote.api.model.PaidOption

/**
 * Stateless: it only reads state and forwards events, and it leaves drawing the options and
 * reporting a picked PaidOption to PackagePickerContent. The scaffold state is remembered by
 * default, so a caller passes one only to drive the scaffold from outside.
 */
@Composable
internal fun PackagePickerScreen(
    state: PackagePickerViewState,
    onConfirmClick: () -> Unit,
    onSelectionChange: (PaidOption) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    // The inner padding from the scaffold is applied to the content box so the list is not drawn
    // under the top or bottom bar.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        backgroundColor = localColors.current.background,
        topBar = {
            TopBar(
                onBack = onBackClick,
                title = state.groupInfo.title
            )
        },
        bottomBar = {
            BottomBar(onContinueClick = onConfirmClick)
        },
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                PackagePickerContent(
                    viewState = state,
                    onSelectionChange = onSelectionChange,
                )
            }
        }
    )
}

/**
 * The title is cut to one line with an ellipsis, so a long group title never makes the bar taller.
 */
@Composable
private fun TopBar(
    onBack: () -> Unit,
    title: String,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        modifier = modifier.testTag("toolbar"),
        title = {
            Text(
                text = title,
                color = localColors.current.titleColor,
                style = localTypography.current.h6,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBack() }
            ) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the content
                // description is what screen readers announce for the button.
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                    contentDescription = "Back",
                    tint = localColors.current.primary
                )
            }
        },
        backgroundColor = localColors.current.background
    )
}

@Composable
private fun BottomBar(
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is set on the start, end and bottom edges only, which leaves the top edge of the bar
    // flush against the content.
    BottomAppBar(
        modifier = modifier.testTag("bottomBar"),
        containerColor = localColors.current.background,
        contentPadding = PaddingValues(
            start = Dimensions.spacingMd,
            end = Dimensions.spacingMd,
            bottom = Dimensions.spacingMd
        )
    ) {
        // The test tag is set in a semantics block so UI tests can find the button by tag, as they
        // can the toolbar and bottomBar.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = "buttonConfirm" },
            onClick = onContinueClick
        ) {
            Text(text = "Continua")
        }
    }
}
