/*
 * Builds the intent that opens RalveDorActivity from the stored context.
 */
package it.subito.ralvedor.impl

import android.content.Context
import android.content.Intent
import app.labels.IntentProvider

class RalveDorRouterImpl(private val context: Context) : IntentProvider {

    override fun createIntent(): Intent = Intent(context, RalveDorActivity::class.java)
}
