package app.injection

import dagger.android.AndroidInjector
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.DeletionDataSource
import it.subito.settings.deletion.impl.DeletionViewModel
import app.address.DoubleCheck2
import app.address.Provider3
import app.preconditions.Preconditions2
import app.dependencies.DependencyFactory
import session.credentials.SessionState

internal class DeletionActivityInjector(private val component: AppComponent, private val activity: DeletionActivity) : AndroidInjector<Any> {
    private val deletionDependencies: Provider3<DeletionDataSource>

    init {
        // Held as a provider and read in inject rather than resolved here.
        deletionDependencies = DoubleCheck2.provider<DeletionDataSource>(DependencyFactory(AppComponent.getCardinalSdk(component), AppComponent.getBuyerPurchaseCancellationProvider(component), 1))
    }

    override fun inject(instance: Any) {
        val target = instance as DeletionActivity
        target.backgroundScheduler = AppComponent.getRecommenderTimeProvider(component).get()
        target.uiScheduler = AppComponent.rewardProvider(component).get()
        target.loginRouter = AppComponent.getLoginRouter(component)
        val dataSource = deletionDependencies.get()
        // Throws ClassCastException if the broadcast provider returns anything other than a
        // SessionState.
        val sessionState = AppComponent.getBroadcastProvider(component).get() as SessionState
        val closeTarget = activity.getCloseTarget()
        // Checked before it is passed to the view-model factory below.
        Preconditions2.checkNotNull(closeTarget)
        target.viewModelFactory = DeletionViewModel.Factory(dataSource, sessionState, closeTarget, activity.getFragmentTag())
    }
}
