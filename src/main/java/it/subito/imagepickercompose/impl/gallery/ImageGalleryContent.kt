/*
 * Lays out the gallery screen as a full-height lazy column on the theme's background colour.
 * GalleryLazyColumnContent builds the column's items from the folders, the two notice flags and
 * three click callbacks. Each public composable only forwards its arguments to a private one that
 * adds a modifier parameter with a default. MediaAccessNotification draws a small notification in
 * the notice tone: the title is the notification's text, and its body is a clickable text that
 * calls onClick.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.gallery.ImageFolder
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import ui.notification.Alignment2
import ui.notification.CactusNotificationText
import ui.notification.Size2
import ui.notification.Tone

@Composable
internal fun ImageGalleryContent(
    images: List<ImageFolder>,
    showPrimaryNotice: Boolean,
    showSecondaryNotice: Boolean,
    onImageClick: (ImageFolder) -> Unit,
    onPrimaryNoticeClick: () -> Unit,
    onSecondaryNoticeClick: () -> Unit
) {
    // Arguments go by name, so each flag and callback keeps its meaning although the layout
    // declares its parameters in another order.
    ImageGalleryContentLayout(
        images = images,
        showPrimaryNotice = showPrimaryNotice,
        showSecondaryNotice = showSecondaryNotice,
        onPrimaryNoticeClick = onPrimaryNoticeClick,
        onSecondaryNoticeClick = onSecondaryNoticeClick,
        onImageClick = onImageClick,
    )
}

@Composable
private fun ImageGalleryContentLayout(
    modifier: Modifier = Modifier,
    images: List<ImageFolder>,
    onPrimaryNoticeClick: () -> Unit,
    onSecondaryNoticeClick: () -> Unit,
    onImageClick: (ImageFolder) -> Unit,
    showPrimaryNotice: Boolean,
    showSecondaryNotice: Boolean,
) {
    val colors = LocalColors.current
    // The background comes before fillMaxHeight in the chain, so the colour covers the full height
    // the column takes.
    LazyColumn(
        modifier = modifier
            .background(colors.background)
            .fillMaxHeight(),
        content = GalleryLazyColumnContent(
            showPrimaryNotice,
            showSecondaryNotice,
            images,
            onPrimaryNoticeClick,
            onSecondaryNoticeClick,
            onImageClick
        )
    )
}

@Composable
internal fun MediaAccessNotification(
    title: String,
    text: String,
    onClick: () -> Unit,
) {
    MediaAccessNotificationContent(
        title = title,
        text = text,
        onClick = onClick,
    )
}

@Composable
private fun MediaAccessNotificationContent(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    onClick: () -> Unit,
) {
    // The title is passed as the notification's own text, and the trailing lambda supplies the
    // clickable body.
    CactusNotificationText(
        text = title,
        modifier = modifier.padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs),
        size = Size2.Small,
        tone = Tone.Notice,
        alignment = Alignment2.Start,
        fontWeight = FontWeight.Light,
    ) {
        LocationFilterContent(
            text = text,
            onClick = onClick,
        )
    }
}

/**
 * The notice's body: its text, which routes a click to [onClick].
 */
@Composable
private fun LocationFilterContent(
    text: String,
    onClick: () -> Unit,
) {
    Text(text = text, modifier = Modifier.clickable(onClick = onClick))
}
