/*
 * Runs one action on target, selected by index, and returns its result, or Unit for the
 * ChangePasswordActivity dispatch.
 */
package callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.datastore.preferences.preferencesDataStoreFile
import coil.ImageLoader
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.search.impl.TiresiasSuggestionsRepositoryImpl
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListClickHandler
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import feature.toggles.FeatureFlags

/**
 * A target of the wrong type for its branch throws ClassCastException. Every index outside 0..5
 * builds a ServicePointsListClickHandler.
 */
internal class ListActions(val target: Any, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(index) {
            0 -> return (target as CactusFieldLayout).onCounterUpdated()
            // Resolves the file that backs the preferences DataStore with this name, under the
            // given context.
            1 -> return (target as Context).preferencesDataStoreFile("disclaimer_data_store")
            2 -> return coil.ImageLoader.Builder.a((target as ImageLoader.Builder))
            // True when the list's current layout shows at least one item.
            3 -> return !(target as LazyListState).layoutInfo.visibleItemsInfo.isEmpty()
            4 -> return (target as TiresiasSuggestionsRepositoryImpl).getAllowedFilters()
            5 -> {
                (target as ChangePasswordActivity).dispatch(ChangePasswordIntent.CloseClick)
                return Unit
            }
            else -> {
                val servicePointsListFragment = target as ServicePointsListFragment
                // The toggle is read once, here, so the handler keeps that value even if the flag
                // changes later.
                val shouldAttemptToNavigateToServicePointDetail: Boolean =
                    FeatureFlags.liveFlow(servicePointsListFragment.detailNavigationEnabled)
                // The handler's navigation callback forwards each value to the fragment's
                // handleNavigation.
                return ServicePointsListClickHandler(shouldAttemptToNavigateToServicePointDetail, { servicePointsListFragment.handleNavigation(it) })
            }
        }
    }
}
