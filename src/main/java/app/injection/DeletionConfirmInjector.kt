/*
 * Builds a DeletionConfirmPresenter from app-component dependencies and assigns it to the
 * presenter of the fragment passed to inject, reading the token from the constructor fragment's
 * activity.
 */
package app.injection

import dagger.android.AndroidInjector
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.settings.deletion.impl.confirm.DeletionConfirmPresenter

class DeletionConfirmInjector(
    private val componentImpl: AppComponentImpl,
    private val deletionConfirmFragment: DeletionConfirmFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Throws ClassCastException if the object is not a DeletionConfirmFragment.
        val fragment = instance as DeletionConfirmFragment
        // The view and token come from the constructor's fragment; the cast throws if its activity
        // is missing or not a DeletionActivity.
        fragment.presenter = DeletionConfirmPresenter(
            componentImpl.sessionState.get(),
            componentImpl.deletionDataSource,
            deletionConfirmFragment,
            AppComponentImpl.trackerProvider(componentImpl).get(),
            (deletionConfirmFragment.activity as DeletionActivity).token,
            AppComponent.getThreadApi(componentImpl))
    }
}
