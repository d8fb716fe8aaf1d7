/*
 * Default dismiss-modal provider that declares no members of its own.
 */
package com.fenlelia.messaging.core.integration.ui

class DefaultMessagingIntegrationDismissModalProvider :
    MessagingIntegrationDismissModalProvider
