/*
 * Chooses the real-time messaging agent once, at construction. When the XMPP module class can be
 * loaded, it assembles an XmppConnectionAgent from parts supplied by the locator; otherwise it
 * falls back to an EmptyRtmAgent. The companion builders chain together: the agent gets a
 * credentials repository that combines credentials kept in shared preferences with a REST source.
 * That REST source is built by the locator's messaging rest builder using its request interceptor.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.EmptyRtmAgent
import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.RtmObjectLocator
import com.fenlelia.messaging.core.rtm.XmppConnectionAgent
import com.fenlelia.messaging.core.rtm.repository.XmppCredentialsRepository
import com.fenlelia.messaging.core.rtm.source.ApiXmppCredentialsDataSource
import com.fenlelia.messaging.core.rtm.source.InternalXmppCredentialsDataSource
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsApiRest
import com.fenlelia.messaging.core.rtm.utils.RetryPolicy
import com.fenlelia.messaging.core.rtm.utils.isAppInForegroundFlow
import com.fenlelia.messaging.xmpp.XmppFeature

class McRtmObjectLocator(
    messagingObjectLocator: MessagingObjectLocator,
) : RtmObjectLocator {

    /**
     * This is evaluated once when the locator is constructed, so both the choice and the agent
     * instance stay fixed for the life of this object.
     */
    override val rtmAgent: RtmAgent = if (hasXmppFeature()) {
        provideXmppConnectionAgent(messagingObjectLocator)
    } else {
        EmptyRtmAgent()
    }

    companion object {

        private fun provideXmppConnectionAgent(
            locator: MessagingObjectLocator,
        ): XmppConnectionAgent {
            return XmppConnectionAgent(
                retryPolicy = RetryPolicy(),
                xmppEventBus = locator.provideRtmMessageBus(),
                credentialsRepository = provideXmppRepository(locator),
                isAppInForegroundFlow = isAppInForegroundFlow,
                getUserIdUseCase = locator.provideGetUserIdUseCase(),
                registerToRtmEvents = locator.provideRegisterToRtmEvents(),
                coroutineContext = locator.provideIoContext(),
            )
        }

        private fun provideXmppRepository(
            locator: MessagingObjectLocator,
        ): XmppCredentialsRepository {
            return XmppCredentialsRepository(
                internalDataSource = InternalXmppCredentialsDataSource(
                    preferences = locator.provideSharedPreferences(),
                ),
                apiDataSource = ApiXmppCredentialsDataSource(
                    provideXmppRest(locator),
                ),
            )
        }

        private fun provideXmppRest(locator: MessagingObjectLocator): XmppCredentialsApiRest {
            return locator.provideMessagingRestBuilder(locator.provideRequestInterceptor())
                .build(XmppCredentialsApiRest::class.java)
        }

        // The XMPP module is optional; its absence from the classpath disables real-time messaging
        fun hasXmppFeature(): Boolean {
            // Resolving the class literal throws when the class is absent, and runCatching turns
            // that into a failure, so isSuccess is true only if the class can be loaded.
            return runCatching { XmppFeature::class.java }.isSuccess
        }
    }
}
