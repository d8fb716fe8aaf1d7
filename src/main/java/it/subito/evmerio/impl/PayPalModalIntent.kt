package it.subito.evmerio.impl

import android.content.Intent
import android.net.Uri
import app.transactions.integration.IntegrationIntentFactory

/** The PayPal message's modal: the page of the message's click URL, in the browser. */
internal fun IntegrationIntentFactory.PayPalModalIntent(url: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url))
