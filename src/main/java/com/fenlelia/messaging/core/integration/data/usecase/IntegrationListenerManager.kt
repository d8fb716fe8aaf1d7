/*
 * Keeps a list of listeners, and execute calls onIntegrationFinished on each one in the order they
 * were added.
 */
package com.fenlelia.messaging.core.integration.data.usecase

class IntegrationListenerManager(
    private val integrationListenerList: MutableList<IntegrationListener> = mutableListOf(),
) {
    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and remove drops only
     * one copy.
     */
    fun add(integrationListener: IntegrationListener): Boolean {
        return integrationListenerList.add(integrationListener)
    }

    fun execute() {
        integrationListenerList.forEach {
            it.onIntegrationFinished()
        }
    }

    fun remove(integrationListener: IntegrationListener): Boolean {
        return integrationListenerList.remove(integrationListener)
    }

    interface IntegrationListener {
        fun onIntegrationFinished()
    }
}
