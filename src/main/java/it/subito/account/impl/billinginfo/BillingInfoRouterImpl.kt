/*
 * Builds the intents that open BillingInfoActivity, with the screen's mode carried as boolean
 * extras. Every intent starts from createBillingInfoIntent, which optionally adds the entry point
 * as a Parcelable and the billing info converted by BillingInfoMapper. The deep-link variant
 * instead sets the URI as intent data and passes any referrer as EXTRA_REFERRER.
 */
package it.subito.account.impl.billinginfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import billing.BillingInfo
import billing.BillingInfoMapper
import billing.BillingInfoRouter
import it.subito.account.api.billinginfo.BillingInfoEntryPoint

internal class BillingInfoRouterImpl(applicationContext: Context) : BillingInfoRouter {

    /**
     * Intents are built against the context given at construction, which the parameter name
     * suggests is the application context.
     */
    private val context = applicationContext

    override fun createUriIntent(uri: Uri, referrer: Uri?): Intent = createBillingInfoIntent().apply {
        data = uri
        referrer?.let { putExtra(Intent.EXTRA_REFERRER, it) }
    }

    override fun createSanitizationIntent(billingInfo: BillingInfo): Intent = createBillingInfoIntent(billingInfo)
        .putExtra("key_sanitization", true)

    override fun createEditIntent(billingInfo: BillingInfo, entryPoint: BillingInfoEntryPoint?): Intent =
        createBillingInfoIntent(billingInfo)
            .putExtra("key_edit", true)
            .apply {
                entryPoint?.let {
                    // The cast throws ClassCastException if the entry point does not implement
                    // Parcelable; a null entry point adds no extra.
                    putExtra("key_entry_point", entryPoint as Parcelable)
                }
            }

    override fun createBillingInfoIntent(
        billingInfo: BillingInfo?,
        entryPoint: BillingInfoEntryPoint?
    ): Intent = Intent(context, BillingInfoActivity::class.java).apply {
        entryPoint?.let {
            putExtra("key_entry_point", entryPoint as Parcelable)
        }

        // A null billing info leaves out the "key_billing_info" extra entirely.
        if (billingInfo != null) {
            putExtra("key_billing_info", BillingInfoMapper.map(billingInfo))
        }
    }
}
