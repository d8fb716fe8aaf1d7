package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import it.subito.syvonex.impl.ui.model.SyvoNexState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.ContentHeaderItem(
    headerModel: SyvoNexState,
    coroutineScope: CoroutineScope,
    listState: LazyListState
) {
    // The cast throws if headerModel is not SyvoNexState.Content, so emit this item only in that
    // state. The click launches in coroutineScope because the scroll animation suspends.
    ContentHeader(
        (headerModel as SyvoNexState.Content).adsNumber,
        Modifier
            .fillMaxWidth()
            .background(CactusThemeValues.colors.surface)
            .testTag("contentHeader"),
        // Scrolls the list back to the first item
        { coroutineScope.launch { ScrollToTopEffect(listState) } }
    )
}
