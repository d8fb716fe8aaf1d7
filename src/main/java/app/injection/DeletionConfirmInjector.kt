package app.injection

import dagger.android.AndroidInjector
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.DeletionDataSource
import it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.settings.deletion.impl.confirm.DeletionConfirmPresenter
import app.address.DoubleCheck2
import app.address.Provider3
import app.modules.DeletionModuleProvider
import app.tracking.event.Tracker2
import session.credentials.SessionState

/**
 * Builds a DeletionConfirmPresenter for one DeletionConfirmFragment and assigns it on each inject
 * call.
 */
class DeletionConfirmInjector(
    private val componentImpl: AppComponentImpl,
    private val deletionConfirmFragment: DeletionConfirmFragment
) : AndroidInjector<Any> {

    private var deletionDataSourceProvider: Provider3<DeletionDataSource>

    init {
        // The provider is built once in init. Each inject call reads its value through get().
        deletionDataSourceProvider = DoubleCheck2.provider(
            DeletionModuleProvider(AppComponentImpl.deletionService(componentImpl),
                AppComponentImpl.accountManager(componentImpl), 1))
    }

    /**
     * The presenter gets the constructor's fragment as its view, so instance should be that same
     * fragment. That fragment must be attached to a DeletionActivity when inject runs: activity is
     * null otherwise, and the cast throws.
     */
    override fun inject(instance: Any) {
        val fragment = instance as DeletionConfirmFragment
        fragment.presenter = DeletionConfirmPresenter(
            AppComponentImpl.sessionStateProvider(componentImpl).get() as SessionState,
            deletionDataSourceProvider.get(),
            deletionConfirmFragment,
            AppComponentImpl.trackerProvider(componentImpl).get() as Tracker2,
            (deletionConfirmFragment.activity as DeletionActivity).getDeletionData(),
            AppComponentImpl.coroutineDispatchers(componentImpl))
    }
}
