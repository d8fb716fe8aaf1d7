package app.checkmark

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Draws the check in when checking, removes it after a short delay when unchecking
internal val CheckBoxSpecSelector: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (!initialState) tween(durationMillis = 250, delayMillis = 0) else if (!targetState)
        snap(100) else spring()
}
