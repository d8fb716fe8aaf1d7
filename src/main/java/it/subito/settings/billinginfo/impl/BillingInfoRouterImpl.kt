package it.subito.settings.billinginfo.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.billing.BillingInfo
import app.billing.BillingInfoIntents
import app.billing.toBytes
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint

/**
 * Opens the billing information screen: from a link (its uri as the data, the origin as the
 * referrer), or with the info to edit (as bytes) and the screen's entry point.
 */
internal class BillingInfoRouterImpl(private val context: Context) : BillingInfoIntents {

    override fun createIntent(uri: Uri, referrer: Uri?): Intent =
        createBillingInfoIntent(null, null).apply {
            data = uri
            referrer?.let { putExtra(Intent.EXTRA_REFERRER, it) }
        }

    override fun createBillingInfoIntent(billingInfo: BillingInfo?, entryPoint: BillingInfoEntryPoint?): Intent =
        Intent(context, BillingInfoActivity::class.java).apply {
            entryPoint?.let { putExtra("key_entry_point", it as Parcelable) }
            billingInfo?.let { putExtra("key_billing_info", it.toBytes()) }
        }
}
