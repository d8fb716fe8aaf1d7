/*
 * Builds a full-screen informative page: a top bar with the section title and a back arrow, a
 * bottom bar with a single full-width button, and a scrolling list of blocks. Each block's title
 * and description is passed to InformativeColumn, so every row looks the same. The screen keeps no
 * state of its own: back and finish clicks go straight to the callbacks it receives. The scaffold
 * state defaults to a remembered one unless the caller passes one in.
 */
package it.subito.adin.impl.informative.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import it.subito.adin.impl.R
import it.subito.adin.impl.informative.InformativeBlock
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
internal fun InformativeScreen(
    sectionTitle: String,
    blocks: List<InformativeBlock.Block>,
    onBackClick: () -> Unit,
    onFinishClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ScaffoldState = rememberScaffoldState(),
) {
    // Of the scaffold's inner padding, the list applies only the bottom value. This keeps the last
    // block from being hidden under the bottom bar's button, while the list's own content padding
    // adds the horizontal and vertical margins.
    Scaffold(
        modifier = modifier,
        scaffoldState = state,
        topBar = {
            TopAppBar(
                title = { Text(text = sectionTitle) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The back arrow has a null content description, so screen readers get no
                        // label for the navigation button.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        bottomBar = {
            BottomAppBar {
                // The button's label comes from a string resource and is not a parameter, so every
                // caller shows the same create-ad text. The button only forwards the click to
                // onFinishClick.
                cactusButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.create_ad_button_text),
                    size = ComponentSize.Large,
                    onClick = onFinishClick
                )
            }
        },
        content = { innerPadding: PaddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.background)
                    .padding(bottom = innerPadding.calculateBottomPadding()),
                contentPadding = PaddingValues(
                    horizontal = Dimensions.spacingMd,
                    vertical = Dimensions.spacingXl,
                ),
                verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXl),
            ) {
                // Blocks are shown in list order with no key, and an empty list shows no rows
                // while both bars stay visible.
                items(blocks) { block ->
                    InformativeColumn(
                        title = block.title,
                        description = block.description,
                    )
                }
            }
        },
    )
}
