/*
 * Builds one of four unrelated values from a single stored delegate, choosing the branch by an id
 * fixed at construction. Each get casts the delegate to the type its branch expects.
 */
package transactions.toggles

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.ContextProvider
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SetFactory
import app.providers2.ConstantProviderA
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import notification.NotificationIntentHandler
import push.PushNotificationsContract

/** Factory that creates one of several bindings, selected by [id]. */
internal class MultiTypeProvider : Factory<Any> {
    @JvmField
    val id: Int
    private val delegate: Provider<*>

    /**
     * The id must match the delegate's kind: 0 a remote toggle provider source, 1 an
     * InstanceFactory of the bottom sheet, 2 a SetFactory, and any other id a ContextProvider. A
     * mismatch throws ClassCastException.
     */
    constructor(delegate: Factory<*>, id: Int) {
        this.id = id
        this.delegate = delegate
    }

    /**
     * The module is not kept, so objects built this way always take the toggle branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(delegate: Provider<*>, module: ConstantProviderA) {
        id = 0
        this.delegate = delegate
    }

    override fun get(): Any {
        return when (this.id) {
            0 -> {
                val overrideProvider = NoOpToggleProvider
                val remoteProvider = delegate.get() as BooleanRemoteToggleProvider
                ServicePointListToDetailNavigationToggle(remoteProvider, overrideProvider)
            }
            1 -> {
                val fragment: Fragment =
                    (delegate as InstanceFactory<*>).get() as SingleSelectionBottomSheetDialogFragmentImpl
                // Bundle.getString with a default returns that default when the argument is absent
                // or null, and the result is then checked as a provided value.
                val string = fragment.requireArguments().getString("datasource", "")
                Preconditions.checkNotNullFromProvides(string)
                string
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val set = (delegate as SetFactory<*>).get() as Set<PushNotificationsContract>
                NotificationIntentHandler(set)
            }
            else -> ((delegate as ContextProvider).get() as Context)
                .getSharedPreferences("it.subito.favorites.searches.notifications", Context.MODE_PRIVATE)
        }
    }
}
