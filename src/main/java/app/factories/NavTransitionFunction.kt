/*
 * Groups four unrelated functions behind one (Any?) -> Any? type, picked by id. Id 0 is a
 * DataStore corruption handler that yields empty preferences. Id 1 is a 50 ms fade-out, id 2 fills
 * a BlockBuilder with four components, and any other id is a 150 ms crossfade with animated size.
 * Each branch casts its input to the type it expects, so the wrong input for an id throws
 * ClassCastException.
 */
package app.factories

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.animation.ContentSizeSpecProvider
import app.complaint.navigation.NavFadeInMixedLambda
import app.complaint.navigation.NavFadeOutLambda
import app.complaint.navigation.NavFadeOutMixedLambda
import addetail.blocks.SemanticsLambda
import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize

// The id selects which of the functions below is applied.
class NavTransitionFunction(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (id) {
        // ViewModelFactory hands NavTransitionFunction(0) to ReplaceFileCorruptionHandler, so a
        // corrupt preferences file is replaced with empty preferences.
        0 -> {
            input as CorruptionException
            emptyPreferences()
        }
        1 -> {
            input as AnimatedContentTransitionScope<*>
            fadeOut(tween(50))
        }
        2 -> {
            // Adds four components in order, each followed by setMediumSize. The branch returns
            // Unit.
            val builder = input as BlockBuilder
            builder.addComponent(true, NavFadeInMixedLambda(1))
            builder.setMediumSize()
            builder.addComponent(true, NavFadeOutLambda(1))
            builder.setMediumSize()
            builder.addComponent(true, NavFadeOutMixedLambda(1))
            builder.setMediumSize()
            builder.addComponent(true, SemanticsLambda(0))
            builder.setMediumSize()
            Unit
        }
        else -> {
            val scope = input as AnimatedContentTransitionScope<*>
            // Old and new content fade for 150 ms at the same time, while the container size
            // animates with the spec from ContentSizeSpecProvider.
            with(scope) {
                (fadeIn(tween(150)) togetherWith fadeOut(tween(150))) using
                    SizeTransform(sizeAnimationSpec = ContentSizeSpecProvider(scope))
            }
        }
    }
}
