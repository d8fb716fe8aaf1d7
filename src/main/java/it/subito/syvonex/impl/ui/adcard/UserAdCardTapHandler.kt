/*
 * Installs tap detection on a card's pointer input. Only onPress is set, so each press and its
 * position goes to UserAdCardPressLauncher, which alone decides whether a click happens.
 */
package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.UserAdCardTapHandler(
    coroutineScope: CoroutineScope,
    interactionSource: MutableInteractionSource,
    onCardClick: (() -> Unit)
) = detectTapGestures(
    onPress = {
        UserAdCardPressLauncher(
            coroutineScope = coroutineScope,
            offset = it,
            interactionSource = interactionSource,
            onCardClick = onCardClick
        )
    }
)
