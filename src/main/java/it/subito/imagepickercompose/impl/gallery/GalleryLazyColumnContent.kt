package it.subito.imagepickercompose.impl.gallery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import it.subito.imagepickercompose.impl.R
import it.subito.imagepickercompose.impl.gallery.model.Image

internal class GalleryLazyColumnContent(
    private val showPrimaryNotice: Boolean,
    private val showSecondaryNotice: Boolean,
    private val images: List<Image>,
    private val onPrimaryNoticeClick: () -> Unit,
    private val onSecondaryNoticeClick: () -> Unit,
    private val onImageClick: (Image) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // At most one notice is shown, always above the images; the primary notice wins when both
        // flags are set.
        if (showPrimaryNotice) {
            scope.item {
                MediaAccessNotification(
                    talkBackHeadline = stringResource(R.string.permission_notice_not_enable_talk_back_header),
                    talkBackDescription = stringResource(R.string.permission_notice_not_enable_talk_back_description),
                    onClick = onPrimaryNoticeClick
                )
            }
        } else if (showSecondaryNotice) {
            scope.item {
                MediaAccessNotification(
                    talkBackHeadline = stringResource(R.string.permission_notice_partial_enable_talk_back_header),
                    talkBackDescription = stringResource(R.string.permission_notice_partial_enable_talk_back_description),
                    onClick = onSecondaryNoticeClick
                )
            }
        }

        // Keys come from image ids, so ids must be unique within the list, or the lazy list
        // throws. Every image row shares one content type.
        scope.items(
            count = images.size,
            key = { images[it].id },
            contentType = { null },
            itemContent = AlbumItemContent(
                images = images,
                onImageClick = onImageClick,
            )
        )
    }
}
