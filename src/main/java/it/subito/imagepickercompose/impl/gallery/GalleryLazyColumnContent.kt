/*
 * Builds the gallery's lazy list, with at most one media-access notice on top followed by one row
 * per image folder. The class is itself a function of LazyListScope, so it can be passed where
 * list content is expected. The two flags choose the banner, and the callbacks are forwarded to
 * that banner and to each folder row.
 */
package it.subito.imagepickercompose.impl.gallery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import it.subito.imagepickercompose.impl.R
import app.gallery.ImageFolder

internal class GalleryLazyColumnContent(
    private val showPrimaryNotice: Boolean,
    private val showSecondaryNotice: Boolean,
    private val images: List<ImageFolder>,
    private val onPrimaryNoticeClick: () -> Unit,
    private val onSecondaryNoticeClick: () -> Unit,
    private val onImageClick: (ImageFolder) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The primary notice wins when both flags are set; for example, true and true shows only
        // the primary banner, and the secondary one appears only when the primary flag is false.
        if (showPrimaryNotice) {
            scope.item {
                MediaAccessNotification(
                    title = stringResource(R.string.permission_notice_not_enable_talk_back_header),
                    text = stringResource(R.string.permission_notice_not_enable_talk_back_description),
                    onClick = onPrimaryNoticeClick
                )
            }
        } else if (showSecondaryNotice) {
            scope.item {
                MediaAccessNotification(
                    title = stringResource(R.string.permission_notice_partial_enable_talk_back_header),
                    text = stringResource(R.string.permission_notice_partial_enable_talk_back_description),
                    onClick = onSecondaryNoticeClick
                )
            }
        }

        // Keys come from the folders' bucket ids, so ids must be unique within the list, or the lazy list
        // throws. Every image row shares one content type.
        scope.items(
            count = images.size,
            key = { images[it].bucketId },
            contentType = { null },
            itemContent = { index -> AlbumItemContent(images, onImageClick)(this, index) }
        )
    }
}
