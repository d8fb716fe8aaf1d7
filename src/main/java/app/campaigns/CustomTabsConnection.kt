/*
 * Forwards Custom Tabs service connection events to a CustomTabsServiceBinder: connecting hands it
 * the client, and disconnecting makes it drop the client and session.
 */
package app.campaigns

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection(private val connectionCallback: CustomTabsServiceBinder) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectionCallback.setClient(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connectionCallback.clearClient()
    }
}
