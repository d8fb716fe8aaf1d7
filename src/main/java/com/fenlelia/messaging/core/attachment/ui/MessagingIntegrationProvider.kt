/*
 * Describes one integration and chooses its dialog: a native fragment when a class is given and
 * the integration is not HTML, otherwise a web view fragment.
 */
package com.fenlelia.messaging.core.attachment.ui

import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewFragment

data class MessagingIntegrationProvider(
    override val iconUrl: String? = null,
    override val customClientIcon: Int? = null,
    override val name: String,
    override val displayName: String? = null,
    override val isHtml: Boolean = false,
    override val initialCtaText: String? = null,
    override val style: String? = null,
    override val presentationStyle: String? = null,
    private val fragment: Class<out DialogFragment>? = null
) : IntegrationProvider {

    /**
     * Each read creates a new instance through reflection, so the class needs a public no-argument
     * constructor. With isHtml true, the web view is used even when a class is set.
     */
    override val provideIntegrationFragment: DialogFragment
        get() {
            return if (isHtml.not() && fragment != null) {
                fragment.newInstance()
            } else {
                IntegrationWebViewFragment()
            }
        }
}
