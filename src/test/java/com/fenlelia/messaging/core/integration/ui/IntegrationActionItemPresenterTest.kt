/*
 * Checks that two taps on the same integration action open the integration once. The first tap's
 * provider lookup is held open because the session it needs is never handed over until both taps
 * are made. The lookup reads a configuration already cached with a single "pay" integration, so
 * the network client is never meant to be reached. Both the fake screen and the fake host write
 * into one shared list. The assertion then shows which path each tap took and how often it ran.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult
import com.fenlelia.messaging.core.common.data.repositories.repository.ConfigurationRepository
import com.fenlelia.messaging.core.common.data.repositories.source.ImmutableSessionMessaging
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiClient
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiRest
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderGeneratorImpl
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A tap on an integration action opens the integration once; a second tap within the wait, while the first tap's
 * provider lookup is still running, opens nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationActionItemPresenterTest {

    @Test
    fun aSecondTapWhileTheProviderLookupRunsOpensTheIntegrationOnce() {
        // A hand-driven clock lets the test place the second tap 300 ms after the first. The cache
        // stamp and the presenter's wait are measured on this same clock.
        val time = object : TimeProvider {
            override var time = 10_000L
        }
        // The cache is stamped with the clock's current time, so the repository sees it as written
        // at the moment the test starts.
        val cached = MemCacheConfigurationDataSource().apply {
            populate(Configuration(emptyList(), emptyList(), listOf(Integration("pay", "", false, "Pay", null, null, "modal")), time.time, false, false))
        }
        val rest = object : ConfigurationApiRest {
            // This throws if the repository asks the server, so a lookup that skipped the cache
            // could never produce the "pay" provider.
            override suspend fun getConfiguration(userId: String): ConfigurationApiResult = error("the configuration is cached")
        }
        // This stays incomplete until both taps are made, so the first tap's lookup is suspended
        // inside provideSession when the second tap arrives.
        val session = CompletableDeferred<SessionMessaging>()
        val providers = IntegrationProviderList(ConfigurationAgent(
            ConfigurationRepository(ConfigurationApiClient(rest), cached, 60_000L, time),
            UpdateIntegrationProviderList(null, IntegrationProviderGeneratorImpl(GetIconForIntegration())),
            GetUserIdUseCase(object : SessionProvider {
                override suspend fun provideSession() = session.await()
            }),
        ))
        // Both fakes record into this list, so it keeps the order and the number of every opening,
        // whichever path it came from.
        val opened = mutableListOf<String>()
        val ui = object : IntegrationClickUi {
            override fun showIntegrationFragment(provider: IntegrationProvider, uid: String, itemId: String?, integrationName: String, integrationLabel: String?) {
                // The provider name is recorded here; for this integration it is the "pay" the
                // assertion expects.
                opened += provider.name
            }

            override fun showIntegrationAuthError() {}
        }
        val host = object : MessagingIntegrationActionClickedProvider {
            // A call here would add "host", so the assertion also proves the tap was never passed
            // on to the host app.
            override fun onIntegrationActionClicked(context: Context, integrationName: String, integrationFlow: String?, integrationCallback: String, request: ConversationRequest?) {
                opened += "host"
            }
        }
        // With Dispatchers.Unconfined, each tap's coroutine runs on the test thread until its
        // first suspension. The 1_000 passed here is the wait that the 300 ms step stays inside.
        val presenter = IntegrationActionItemPresenter(Dispatchers.Unconfined, providers, TrackerManager(Dispatchers.Unconfined), ui, 1_000L, time, host, ConversationRequestPublisher())
        // The action's "pay" matches the cached integration's first field, so the lookup finds
        // that integration.
        val action = IntegrationAction("Pay now", "https://pay.example.org/flow", "pay", null)
        val context = RuntimeEnvironment.getApplication()

        presenter.onIntegrationActionClicked(context, action)
        time.time += 300
        // This tap arrives 300 ms after the first, while the first lookup is still suspended on
        // the session.
        presenter.onIntegrationActionClicked(context, action)
        // Completing the session resumes the suspended work on this thread. Any opening therefore
        // happens before the assertion on the next line.
        session.complete(ImmutableSessionMessaging("u1", "t"))

        // A second "pay" or any "host" entry would mean the second tap was not held back.
        assertEquals(listOf("pay"), opened)
    }
}
