/*
 * Combines a fixed enter and exit transition into the content transform used when animated content
 * switches, and returns the same pairing for every transition scope.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith

class TogetherWithTransition(
    val enter: EnterTransition,
    val exit: ExitTransition
) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform =
        enter togetherWith exit
}
