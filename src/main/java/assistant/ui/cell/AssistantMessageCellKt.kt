/*
 * Lays out an assistant-side chat row: an avatar slot at the start, then a column that takes the
 * rest of the width and holds the caller's content aligned to the start. The avatar slot is always
 * filled, by the avatar image or by an empty spacer of the same size, so the content starts at the
 * same offset either way.
 */
@file:JvmName("AssistantMessageCellKt")

package assistant.ui.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.ui.theme.Dimensions
import it.subito.R
import ui.dimens.Dimens

@Composable
fun AssistantMessageCell(
    modifier: Modifier = Modifier,
    showAvatar: Boolean,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The Row's bottom alignment puts the avatar level with the bottom of the content, not its
        // top.
        OptionalAvatar(showAvatar)
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
private fun OptionalAvatar(
    showAvatar: Boolean
) {
    if (showAvatar) {
        // A null contentDescription makes accessibility services treat the avatar as decorative,
        // and the "avatar" test tag lets UI tests find it.
        Image(
            painter = painterResource(
                R.drawable.message_cell_avatar
            ),
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.smallSize)
                .testTag("avatar")
        )
    } else {
        // The spacer uses the same Dimens.smallSize as the image, so a hidden avatar still takes
        // its space and the content does not shift left.
        Spacer(modifier = Modifier.size(Dimens.smallSize))
    }
}
