/*
 * Builds the QuasaRenThankYouStore by asking the view model factory to create
 * QuasaRenThankYouModelImpl for the owner that the NavigatorProvider supplies.
 */
package adin.di

import app.viewmodel2.ViewModelFactoryProvider
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouModelImpl
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouStore
import navigation.NavigatorProvider

class QuasaRenThankYouModelFactory(
    private val viewModelProvider: ViewModelFactoryProvider,
    private val ownerProvider: NavigatorProvider
) : dagger.internal.Factory<QuasaRenThankYouStore> {

    override fun get(): QuasaRenThankYouStore {
        // The Impl class is created here but callers only see it through the QuasaRenThankYouStore
        // type.
        val store: QuasaRenThankYouStore = viewModelProvider.get()
            .create(ownerProvider.get(), QuasaRenThankYouModelImpl::class)
        // Dagger's not-null check throws on null, so injection sites can rely on receiving a real
        // store.
        dagger.internal.Preconditions.checkNotNullFromProvides(store)
        return store
    }
}
