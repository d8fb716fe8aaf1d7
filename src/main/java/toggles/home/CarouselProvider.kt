/*
 * A Dagger factory that yields one of two unrelated objects, depending on which constructor built
 * it. With kind 0, get builds a CarouselToggle from the delegate's RemoteToggleProvider, using
 * NoOpToggleProvider as the override. With kind 1, it returns the renewedAdDao of the delegate's
 * AdStatusDatabase. Each get call asks the delegate again.
 */
package toggles.home

import app.providers2.ConstantProviderC
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.syvonex.impl.database.AdStatusDatabase

class CarouselProvider : dagger.internal.Factory<Any> {

    // 0 provides the carousel toggle, any other value the DAO of the ad status database
    val kind: Int
    private val delegate: javax.inject.Provider<*>

    internal constructor(factory: ConstantProviderC, delegate: javax.inject.Provider<*>) {
        this.kind = 0
        this.delegate = delegate
    }

    internal constructor(delegate: javax.inject.Provider<*>) {
        this.kind = 1
        this.delegate = delegate
    }


    override fun get(): Any {
        var carouselProvider: Any
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the delegate supplies anything other than
                // a RemoteToggleProvider.
                delegate.get().let { it ->
                    carouselProvider = CarouselToggle(
                        NoOpToggleProvider,
                        it as RemoteToggleProvider
                    )
                }
            }

            else -> {
                delegate.get().let { it ->
                    val database = it as AdStatusDatabase
                    val dao = database.renewedAdDao
                    // Dagger's check throws if the database returns a null DAO, so this branch
                    // never hands null to the caller.
                    dagger.internal.Preconditions.checkNotNullFromProvides(dao)
                    carouselProvider = dao
                }
            }
        }

        return carouselProvider
    }


}
