/*
 * Draws the category selection screen as a scaffold whose top bar and body both follow one picker
 * state, the last screen in the view state. A category picker shows the category list. A filters
 * picker shows the keyword and filter picker and switches the top bar to a back arrow with the
 * category name as title. Clicks on categories, filters and the navigation icon only reach the
 * caller through the passed callbacks.
 */
@file:JvmName("CategorySelectionComposables")

package it.subito.categoryselection.impl

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.lookup.SearchFilter
import it.subito.selvora.ui.pickers.KeywordAndFilterPicker
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
internal fun CategorySelectionContent(
    model: CategorySelectionViewState?,
    onCategoryClick: (CategorySelectionItem) -> Unit,
    onFilterItemClick: (SearchFilter) -> Unit,
    onBackPressed: () -> Unit
) {
    // A null model gives a null picker. A non-null but empty screens list makes last() throw.
    // Only the top screen of the stack is rendered.
    val picker = model?.screens?.last()

    // The scaffold uses the same background colour as the top bar, so the two blend into one
    // surface.
    Scaffold(
        topBar = { TopBar(picker, onBackPressed) },
        backgroundColor = LocalColors.current.backgroundColor
    ) { paddingValues ->
        Content(
            Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .testTag("content"),
            picker,
            onCategoryClick,
            onFilterItemClick
        )
    }
}

@Composable
internal fun Content(
    modifier: Modifier,
    picker: PickerState?,
    onCategoryClick: (CategorySelectionItem) -> Unit,
    onFilterItemClick: (SearchFilter) -> Unit
) {
    // The body follows the picker type. The test tags set here let UI tests find which picker is
    // showing.
    when (picker) {
        is PickerState.CategoryPicker -> {
            CategorySelectionList(
                modifier.testTag("category_selection_list"),
                picker.categoryItems,
                onCategoryClick
            )
        }
        is PickerState.FiltersPicker -> {
            KeywordAndFilterPicker(
                modifier.testTag("keyword_filter_picker"),
                picker.filterItems,
                onFilterItemClick
            )
        }
        // A null picker, for example from a null model, leaves the body empty while the top bar
        // still renders.
        null -> {}
    }
}

@Composable
internal fun TopBar(picker: PickerState?, onBackPressed: () -> Unit) {
    TopAppBar(
        title = { TopBarTitle(picker) },
        modifier = Modifier.testTag("top_app_bar"),
        navigationIcon = { TopBarIcon(picker, onBackPressed) },
        backgroundColor = LocalColors.current.backgroundColor
    )
}


@Composable
internal fun TopBarIcon(picker: PickerState?, onBackPressed: () -> Unit) {
    // The back arrow and the close icon both call onBackPressed; the picker state changes only
    // which icon is drawn.
    IconButton(onClick = onBackPressed) {
        // Only a filters picker shows the back arrow. A category picker or a null picker gets the
        // close icon.
        if (picker is PickerState.FiltersPicker) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left_line),
                contentDescription = stringResource(id = R.string.back),
                modifier = Modifier.testTag("back_icon"),
                tint = LocalColors.current.iconColor
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_line),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier.testTag("close_icon"),
                tint = LocalColors.current.iconColor
            )
        }
    }
}

@Composable
internal fun TopBarTitle(picker: PickerState?) {
    Text(
        text = if (picker is PickerState.FiltersPicker) {
            // The smart cast to FiltersPicker lets the title use the selected category's name.
            picker.categoryName
        } else {
            // Fallback title for a category picker or a null picker.
            stringResource(id = R.string.insertion_choose_category)
        },
        modifier = Modifier.testTag("title"),
        color = LocalColors.current.titleColor,
        style = LocalTypography.current.h6
    )
}
