/*
 * Opens the promote flow in one of two ways: as a standalone PromoteActivity started by an intent,
 * or by placing PromoteFragment into a container the caller supplies. Both ways pass the encoded
 * ad properties and an entry point under keys that PromoteActivity and PromoteFragment read back.
 * The intent path builds the properties from an Ad. The fragment paths take ready-made properties
 * and fix the entry point per method.
 */
package it.subito.promote.impl

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ads2.Ad
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.talvitec.PromoteFragment
import labels.label
import pricing.findPriceValue
import promote.api.AdPromoteProperties
import promote.api.PromoteIntentFactory
import promote.api.encodeAdPromoteProperties

internal class PromoteRouterImpl(
    private val context: Context
) : PromoteIntentFactory {

    /**
     * Shared by both fragment methods; it replaces whatever is in the container and does not add
     * the transaction to the back stack.
     */
    private fun showPromoteFragment(
        fragmentManager: FragmentManager,
        @IdRes container: Int,
        adPromoteProperties: AdPromoteProperties,
        promoteEntryPoint: PromoteEntryPoint
    ) {
        fragmentManager.beginTransaction().replace(
            container,
            PromoteFragment().apply {
                arguments = bundleOf(
                    "KEY_PROMOTE_ENTRY_POINT" to promoteEntryPoint,
                    "KEY_AD_PROPERTY" to adPromoteProperties.encodeAdPromoteProperties()
                )
            }
        ).commit()
    }

    /**
     * The second property is always null and the last is an empty list; a missing label becomes an
     * empty string.
     */
    override fun createPromoteIntent(ad: Ad, entryPoint: PromoteEntryPoint): Intent {
        return Intent(context, PromoteActivity::class.java).apply {
            putExtra(
                "KEY_AD_PROPERTY",
                AdPromoteProperties(
                    ad.label() ?: "",
                    null,
                    ad.category.id,
                    ad.adType,
                    ad.findPriceValue(),
                    ad.title,
                    ad.location,
                    ad.publicationDate,
                    ad.images,
                    emptyList()
                ).encodeAdPromoteProperties()
            )
            // The cast selects the Parcelable overload of putExtra, matching the
            // getParcelableExtra call in PromoteActivity.
            putExtra("KEY_ENTRY_POINT", entryPoint as Parcelable)
        }
    }

    /**
     * Shows the fragment with the entry point fixed to AD_INSERT.
     */
    fun promoteSolraNor(
        fragmentManager: FragmentManager,
        @IdRes container: Int,
        adPromoteProperties: AdPromoteProperties
    ) {
        showPromoteFragment(
            fragmentManager,
            container,
            adPromoteProperties,
            PromoteEntryPoint.AD_INSERT
        )
    }

    /**
     * Shows the fragment with the entry point fixed to EDIT_AD.
     */
    fun promoteEditAd(
        fragmentManager: FragmentManager,
        @IdRes container: Int,
        adPromoteProperties: AdPromoteProperties
    ) {
        showPromoteFragment(
            fragmentManager,
            container,
            adPromoteProperties,
            PromoteEntryPoint.EDIT_AD
        )
    }
}
