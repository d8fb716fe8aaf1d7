/*
 * Lays out the assistant screen as a column with the ad summary cell, a divider and a lazily built
 * message list, followed by a box that holds any pending user notification. Ad details come from
 * the activity, while the list items and the notification come from the view state.
 */
package it.subito.assistant.impl

import app.adinfo.AdInfoCell
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.assistant.compose.AssistantNotification
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
@Suppress("FunctionNaming")
internal fun AssistantScreenContent(
    activity: AssistantActivity,
    listState: LazyListState,
    model: AssistantViewState,
    snackbarHostState: SnackbarHostState,
    paddingValues: PaddingValues,
) {
    // The ad cell sits outside the LazyColumn, so it stays fixed while only the list below it
    // scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AdInfoCell(
            title = activity.adTitle,
            price = activity.adPrice,
            categoryId = activity.categoryId,
            modifier = Modifier.fillMaxWidth(),
            image = activity.adImage,
        )

        HorizontalDivider(color = LocalColors.current.divider)

        LazyColumn(
            modifier = Modifier.testTag("scrollableContent"),
            state = listState,
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            content = remember(model, activity) {
                // The builder is remembered with the view state and activity as keys, so it is
                // rebuilt only when one of them changes; this here is the enclosing Column's
                // ColumnScope, not the list scope.
                ListContentBuilder(
                    state = model,
                    columnScope = this,
                    activity = activity,
                )
            },
        )
    }

    // Because it is emitted after the Column in the same parent, this box is drawn over the
    // content, and it uses the same paddingValues as the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // When userNotification is null, nothing is shown, and actions from the notification go to
        // the activity's handleAction.
        model.userNotification?.let { message ->
            AssistantNotification(
                notificationHostState = snackbarHostState,
                userNotification = message,
                modifier = Modifier.align(Alignment.BottomCenter),
                onAction = activity::handleAction,
            )
        }
    }
}
