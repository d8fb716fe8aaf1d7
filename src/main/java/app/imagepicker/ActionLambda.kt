/*
 * Packs several small callbacks into one Function1, choosing the behaviour by id and using
 * receiver as the object each branch acts on. Id 0 clips a graphics layer to a circle shape, and 1
 * runs a no-argument callback. Ids 2 and 3 pass an Int result or a Throwable to static handlers
 * and return what they return, and any other id rebuilds favorite states on a user profile model.
 */
package app.imagepicker

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.favorites.FavoriteStateProvider
import favorites.mapping.FavoriteMapper
import it.subito.search.impl.SearchSuggestionsActivity
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.userprofile.impl.UserProfileModelImpl

public class ActionLambda(private val receiver: Any, private val id: Int) : Function1<Any?, Any?> {
	override operator fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> {
                with(p1 as GraphicsLayerScope) {
                    shape = receiver as CircleShape
                    clip = true
                }
            }
            1 -> {
                // The Boolean is only cast and its value is ignored, so a non-Boolean argument
                // throws ClassCastException before the callback runs.
                p1 as Boolean
                (receiver as () -> Unit).invoke()
            }
            2 -> {
                return SearchSuggestionsActivity.handleIntResult(receiver as SearchSuggestionsActivity, p1 as Int?)
            }
            3 -> {
                return DeletionActivity.showActionError(receiver as DeletionActivity, p1 as Throwable)
            }
            else -> {
                p1 as FavoriteStateProvider

                    (receiver as UserProfileModelImpl).let { model ->
                        model.updateState(
                            model.currentState().copy(
                                adFavoriteStates = FavoriteMapper.toFavoriteStates(
                                    model.currentState().onlineAds,
                                    p1,
                                ),
                            ),
                        )
                    }
            }
        }
        // Ids 0 and 1 and the default branch reach this line, so they always yield Unit.
        return Unit
	}
}
