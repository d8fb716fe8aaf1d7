/*
 * Obtains the PromoteModel from the view model factory, using the IntentExtrasProvider's object as
 * owner and QuasaRenPromoteModelImpl as the class to create.
 */
package adin.di

import app.intent2.IntentExtrasProvider
import app.viewmodel2.ViewModelFactoryProvider
import renbeto.PromoteModel
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteModelImpl

class QuasaRenPromoteModelFactory(
    private val viewModelProvider: ViewModelFactoryProvider,
    private val ownerProvider: IntentExtrasProvider
) : dagger.internal.Factory<PromoteModel> {

    override fun get(): PromoteModel {
        val model: PromoteModel = viewModelProvider.get().create(
            ownerProvider.get(),
            QuasaRenPromoteModelImpl::class
        )
        // Throws if the factory returned null, so injection always gets a model.
        dagger.internal.Preconditions.checkNotNullFromProvides(model)
        return model
    }
}
