package app.injection

import dagger.android.AndroidInjector
import it.subito.messaging.impl.SubitoInboxFragment

/**
 * The injector of the Messages tab's SubitoInboxFragment: whether a user is signed in, and the login it opens for a guest.
 */
internal class SubitoInboxFragmentInjector(private val component: AppComponentImpl) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val fragment = instance as SubitoInboxFragment
        fragment.userSessionStatusProvider = AppComponentImpl.getUserSessionStatusProvider(component)
        fragment.loginRouter = AppComponentImpl.getLoginRouter(component)
    }
}
