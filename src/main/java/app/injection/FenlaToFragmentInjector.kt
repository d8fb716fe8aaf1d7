/*
 * Wires a FenlaToFragment on each inject call. Its model is built through a view-model factory
 * scoped to the fragment, and its router, snackbar and tab fields are filled from
 * AppComponentImpl.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adin.config.getPreferences
import dagger.android.AndroidInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.fenlato.impl.list.FenlaToFragment
import it.subito.fenlato.impl.list.FenlaToModelImpl
import it.subito.fenlato.impl.list.FenlaToViewStatesModelImpl
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.SelectedTabProvider
import it.subito.userprofile.impl.router.UserProfileRouterImpl

/**
 * Injects the followed sellers' page: its model (kept by the fragment's view-model store), the
 * snackbar factory, the login and profile routers and, inside the saved sections, their tab.
 */
class FenlaToFragmentInjector(
    private val component: AppComponentImpl,
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val target = instance as FenlaToFragment
        val application = component.application
        // ViewModelProvider returns the model already stored under FenlaToModelImpl in the
        // fragment's store and calls the factory only when none exists, so re-injection after
        // recreation keeps the existing model and its dependencies.
        target.model = ViewModelProvider(target, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds FenlaToModelImpl, so the unchecked
            // cast holds only for the FenlaToModelImpl request below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FenlaToModelImpl(
                component.sessionState.get(),
                FenlaToViewStatesModelImpl(component.fenlaToRepository, component.dispatcherProvider.get()),
                component.fenlaToShownStore,
                component.resourcesProvider.get(),
                component.tracker,
            ) as T
        })[FenlaToModelImpl::class.java]
        target.snackbarProxy = SnackbarFactory()
        target.loginRouter = LoginRouterImpl(application)
        target.userProfileRouter = UserProfileRouterImpl(application)
        (target.parentFragment as? SavedSectionsFragmentImpl)?.let {
            target.savedSectionsCurrentTab = SelectedTabProvider(it)
        }
    }
}
