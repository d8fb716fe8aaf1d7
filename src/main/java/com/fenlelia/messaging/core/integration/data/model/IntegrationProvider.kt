/*
 * Contract for an integration provider: display properties, a derived title, the dialog fragment
 * it supplies, and Diff comparisons keyed on name.
 */
package com.fenlelia.messaging.core.integration.data.model

import androidx.fragment.app.DialogFragment

import com.fenlelia.messaging.core.common.ui.utils.Diff

interface IntegrationProvider : Diff<IntegrationProvider> {
    val name: String

    val iconUrl: String?

    val isHtml: Boolean

    val displayName: String?

    val initialCtaText: String?

    val style: String?

    val customClientIcon: Int?

    val presentationStyle: String?

    fun getTitle(): String = when {
        // CTA text wins over display name: CTA null and display name "Chat" yields "Chat"; both
        // empty yields an empty string.
        initialCtaText.isNullOrEmpty() && displayName.isNullOrEmpty() -> {
            ""
        }
        initialCtaText.isNullOrEmpty().not() -> {
            initialCtaText!!
        }
        else
        -> {
            displayName!!
        }
    }

    val provideIntegrationFragment: DialogFragment

    /**
     * Style, customClientIcon and presentationStyle are not compared, so changes to only those
     * leave the contents the same.
     */
    override fun areContentsTheSame(item: IntegrationProvider): Boolean =
        run {
            item?.name == name &&
                item.displayName == displayName &&
                item.iconUrl == iconUrl &&
                item.isHtml == isHtml &&
                item.initialCtaText == initialCtaText
        }

    override fun areItemsTheSame(item: IntegrationProvider): Boolean =
        item?.name == name
}
