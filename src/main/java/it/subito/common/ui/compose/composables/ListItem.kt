package it.subito.common.ui.compose.composables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A list row under the names its callers give: the tree's [CactusListItemView] with the leading badge or icon, the
 * title with its description and pill (the row's tag), and the end adornment (an arrow, or a button with the action
 * text). While loading nothing is clickable.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    startAdornment: StartAdornment = StartAdornment.START_SIMPLE,
    endAdornment: ListItemEnd = ListItemEnd.END_SIMPLE,
    pill: String? = null,
    descriptionActionText: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    onAdornmentClick: () -> Unit = {},
    onCTAClick: () -> Unit = {},
    isLoading: Boolean = false,
) = CactusListItemView(
    modifier = modifier,
    startAdornment = startAdornment,
    endAdornment = endAdornment,
    iconRes = leadingIcon ?: 0,
    titleText = title,
    subtitleText = description,
    labelText = pill,
    hintText = descriptionActionText,
    onClick = onCTAClick.takeUnless { isLoading },
    onDismiss = onAdornmentClick.takeUnless { isLoading },
    isLoading = isLoading,
)
