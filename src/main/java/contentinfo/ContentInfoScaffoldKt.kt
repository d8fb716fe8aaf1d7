/*
 * Builds an informational screen from a Material Scaffold, with a top bar, a body and a column of
 * full-width action buttons. contentInfoScaffoldWithDefaults and contentInfoScaffoldFull take
 * string resource ids, while contentInfoScaffoldWithText takes ready-made strings. Each of them
 * ends up calling contentInfoScaffold, which lays out the Scaffold. The calls run WithDefaults to
 * Full to contentInfoScaffold, and Full is where resource ids are turned into text through
 * stringResource. The scaffold and scroll states are taken from the caller, or otherwise
 * remembered at the call site, so they persist across recompositions.
 */
@file:JvmName("ContentInfoScaffoldKt")

package contentinfo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.action.MenuAction
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.geometry.Size
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

/**
 * Stacks one large full-width button per MenuAction in list order, spaced by the small spacing
 * inside medium padding. The test tag lets UI tests find the column. An empty list produces an
 * empty padded column.
 */
@Composable
internal fun buttonsColumnContent(buttons: List<MenuAction>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.spacingMd)
            .testTag("infoScaffoldButtonsTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start
    ) {
        // Each action supplies its label resource, visual variant and click handler, and its extra
        // value is passed on as the button's debounce time.
        buttons.forEach { action ->
            cactusButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(action.labelRes),
                size = ComponentSize.Large,
                variant = action.type,
                onClick = action.onClick,
                debounceTime = action.extra
            )
        }
    }
}

/**
 * Resolves the title, subtitle and top-bar resource ids into strings and passes everything else on
 * unchanged. A null subtitleRes or topBarTitleRes becomes a null string, so no lookup happens for
 * it. The titleRes is required and is always resolved.
 */
@Composable
internal fun contentInfoScaffoldFull(
    @StringRes titleRes: Int,
    modifier: Modifier,
    titleAlign: TextAlign = TextAlign.Start,
    @StringRes subtitleRes: Int? = null,
    subtitle: ContentInfoScaffoldSubtitle?,
    subtitleAlign: TextAlign = TextAlign.Start,
    @StringRes topBarTitleRes: Int?,
    @DrawableRes iconRes: Int?,
    contentPadding: Size = Dimensions.imageSize,
    paddingValues: PaddingValues,
    buttons: List<MenuAction>,
    hideItems: Boolean = true,
    color: Color? = null,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    onClose: () -> Unit,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The resolved subtitle string and the structured subtitle object are passed separately, so a
    // caller can supply either one, both or neither.
    contentInfoScaffold(
        title = stringResource(id = titleRes),
        modifier = modifier,
        titleAlign = titleAlign,
        subtitle = subtitleRes?.let { stringResource(id = it) },
        topBarTitle = topBarTitleRes?.let { stringResource(id = it) },
        subtitleObj = subtitle,
        iconRes = iconRes,
        contentPadding = contentPadding,
        paddingValues = paddingValues,
        buttons = buttons,
        hideItems = hideItems,
        color = color,
        subtitleAlign = subtitleAlign,
        scaffoldState = scaffoldState,
        scrollState = scrollState,
        onClose = onClose,
        content = content,
    )
}

/**
 * Fills in defaults for most parameters: no padding, a no-op close action, no top-bar title and no
 * icon. It also wraps an optional subtitle label id into a subtitle object. The JvmName keeps the
 * JVM method name fixed.
 */
@Composable
@JvmName("contentInfoScaffoldWithDefaults")
internal fun contentInfoScaffoldWithDefaults(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    titleAlign: TextAlign = TextAlign.Start,
    @StringRes subtitleRes: Int? = null,
    @StringRes subtitleLabelRes: Int?,
    subtitleAlign: TextAlign = TextAlign.Start,
    @StringRes topBarTitleRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    contentPadding: Size = Dimensions.imageSize,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    buttons: List<MenuAction>,
    hideItems: Boolean = true,
    color: Color? = null,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    onClose: () -> Unit = { },
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    contentInfoScaffoldFull(
        titleRes = titleRes,
        modifier = modifier,
        titleAlign = titleAlign,
        subtitleRes = subtitleRes,
        topBarTitleRes = topBarTitleRes,
        subtitle = subtitleLabelRes?.let {
            // Wraps the label id with an empty immutable list. For example, label id 42 becomes
            // ContentInfoScaffoldSubtitleRes(42, []), while a null id leaves the subtitle null.
            ContentInfoScaffoldSubtitle.ContentInfoScaffoldSubtitleRes(it, emptyList<Int>().toImmutableList())
        },
        iconRes = iconRes,
        contentPadding = contentPadding,
        paddingValues = paddingValues,
        buttons = buttons,
        hideItems = hideItems,
        color = color,
        subtitleAlign = subtitleAlign,
        scaffoldState = scaffoldState,
        scrollState = scrollState,
        onClose = onClose,
        content = content,
    )
}


/**
 * Places the top bar, the optional bottom button column and the body into a Scaffold. The body
 * builder receives the padding the Scaffold computes, along with every content parameter.
 */
@Composable
internal fun contentInfoScaffold(
    title: String,
    modifier: Modifier,
    titleAlign: TextAlign,
    subtitle: String?,
    subtitleObj: ContentInfoScaffoldSubtitle?,
    subtitleAlign: TextAlign,
    topBarTitle: String?,
    @DrawableRes iconRes: Int?,
    contentPadding: Size,
    paddingValues: PaddingValues,
    buttons: List<MenuAction>,
    hideItems: Boolean,
    color: Color?,
    scaffoldState: ScaffoldState,
    scrollState: ScrollState,
    onClose: () -> Unit,
    content: (@Composable ColumnScope.() -> Unit)?,
) {
    // Falls back to the theme's background color when no color is given. For example, a null color
    // uses localColors.current.background.
    val backgroundColor = color ?: localColors.current.background
    // The root test tag is applied on top of the caller's modifier, so it is added to their chain
    // and does not replace it.
    Scaffold(
        modifier = modifier.testTag("infoScaffoldRootTestTag"),
        scaffoldState = scaffoldState,
        topBar = {
            ContentInfoTopBar(topBarTitle, onClose)()
        },
        bottomBar = {
            if (hideItems) {
                // Buttons appear in the bottom bar only when hideItems is true. In that case they
                // stay fixed below the scrolling body.
                buttonsColumnContent(buttons)
            }
        },
        backgroundColor = backgroundColor,
        content = { padding ->
            ContentInfoScaffoldBody(
                scrollState,
                iconRes,
                subtitle,
                title,
                titleAlign,
                subtitleObj,
                content,
                buttons,
                hideItems,
                paddingValues,
                contentPadding,
                subtitleAlign
            )(padding)
        }
    )
}

/**
 * The same entry point for callers that already hold strings. The info string, when present,
 * becomes a string-based subtitle object, and when it is null the subtitle object is null.
 */
@Composable
internal fun contentInfoScaffoldWithText(
    title: String,
    modifier: Modifier = Modifier,
    titleAlign: TextAlign = TextAlign.Start,
    subtitle: String? = null,
    info: String?,
    subtitleAlign: TextAlign = TextAlign.Start,
    topBarTitle: String? = null,
    @DrawableRes iconRes: Int?,
    contentPadding: Size = Dimensions.imageSize,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    buttons: List<MenuAction>,
    hideItems: Boolean = true,
    color: Color? = null,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    onClose: () -> Unit = { },
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    // Goes straight to contentInfoScaffold without any resource lookup, because all text arrives
    // already resolved.
    contentInfoScaffold(
        title = title,
        modifier = modifier,
        titleAlign = titleAlign,
        subtitle = subtitle,
        subtitleObj = info?.let { ContentInfoScaffoldSubtitle.ContentInfoScaffoldSubtitleString(it) },
        iconRes = iconRes,
        contentPadding = contentPadding,
        paddingValues = paddingValues,
        buttons = buttons,
        hideItems = hideItems,
        color = color,
        scaffoldState = scaffoldState,
        scrollState = scrollState,
        onClose = onClose,
        topBarTitle = topBarTitle,
        subtitleAlign = subtitleAlign,
        content = content
    )
}
