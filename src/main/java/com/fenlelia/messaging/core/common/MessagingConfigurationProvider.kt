/*
 * A singleton factory that returns a new default MessagingConfiguration each time it is invoked.
 */
package com.fenlelia.messaging.core.common

internal object MessagingConfigurationProvider : () -> MessagingConfiguration {

    override fun invoke(): MessagingConfiguration = MessagingConfiguration()

}
