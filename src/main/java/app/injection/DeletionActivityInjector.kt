/*
 * Fills a DeletionActivity's schedulers, login router and view-model factory. The factory combines
 * the component's deletion data source and session state with the close target and token of the
 * activity passed to the constructor.
 */
package app.injection

import dagger.android.AndroidInjector
import it.subito.login.impl.LoginRouterImpl
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.DeletionViewModel
import app.preconditions.Preconditions2

internal class DeletionActivityInjector(private val component: AppComponentImpl, private val activity: DeletionActivity) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Throws ClassCastException for any other type; the fields are assigned on this cast
        // instance.
        val target = instance as DeletionActivity
        target.backgroundScheduler = AppComponent.getRecommenderTimeProvider(component).get()
        target.uiScheduler = AppComponent.rewardProvider(component).get()
        target.loginRouter = LoginRouterImpl(component.application)
        val dataSource = component.deletionDataSource
        val sessionState = AppComponent.getBroadcastProvider(component).get()
        val closeTarget = activity.closeTarget
        Preconditions2.checkNotNull(closeTarget)
        target.viewModelFactory = DeletionViewModel.Factory(dataSource, sessionState, closeTarget, activity.token)
    }
}
