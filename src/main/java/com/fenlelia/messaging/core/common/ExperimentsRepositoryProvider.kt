/*
 * A function object that asks the messaging object locator for the experiments repository each
 * time it is invoked.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository

@Suppress("UnnecessaryLambda")
internal class ExperimentsRepositoryProvider (
    private val locator: MessagingObjectLocator
) : () -> ExperimentsRepository {

    override fun invoke(): ExperimentsRepository = locator.provideExperimentsRepository()

}
