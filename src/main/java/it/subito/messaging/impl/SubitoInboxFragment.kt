/*
 * Hosts the inbox UI as a child fragment and sends logged-out users to login. Injection happens on
 * attach, and onViewCreated then adds the inbox only once and checks the session only on a first
 * start.
 */
package it.subito.messaging.impl

import android.content.Context
import android.os.Bundle
import app.analytics.LoginIntentFactory
import android.view.View
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.inbox.ui.InboxFragment
import injection.FragmentInjector
import it.subito.login.api.AuthenticationSource
import router.MessagingRouter
import session.UserSessionStatusProvider
import javax.inject.Inject

class SubitoInboxFragment : Fragment(R.layout.fragment_inbox) {

    @Inject
    lateinit var messagingRouter: MessagingRouter

    @Inject
    lateinit var loginRouter: LoginIntentFactory

    @Inject
    lateinit var userSessionStatusProvider: UserSessionStatusProvider

    override fun onAttach(context: Context) {
        // Fills the injected fields before anything else runs, so onViewCreated can read the
        // session provider.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inboxFragment = childFragmentManager.fragments.filterIsInstance<InboxFragment>().firstOrNull()
        // After recreation the child manager restores its own fragments, so adding again would
        // stack a second inbox.
        if (inboxFragment == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment_container, InboxFragment.newInstance(2132083527)).commit()
        }

        // Saved state is null only on first creation, so a rotation does not relaunch login.
        if (savedInstanceState == null) {
            if (!userSessionStatusProvider.isLoggedIn()) {
                startActivity(
                    loginRouter.createIntent(AuthenticationSource.MESSAGING, true, null)
                )
            }
        }
    }
}
