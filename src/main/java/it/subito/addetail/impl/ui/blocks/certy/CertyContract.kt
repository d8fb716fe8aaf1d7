/*
 * Connects the Certy block to CertyActivity. The input's two URLs are sent as intent extras, and
 * the reply message comes back as a plain string.
 */
package it.subito.addetail.impl.ui.blocks.certy

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class CertyContract : ActivityResultContract<CertyContract.Input, String>() {
    override fun createIntent(context: Context, input: Input): Intent {
        val intent = Intent(context, CertyActivity::class.java)
        intent.putExtra("certy_url", input.url)
        intent.putExtra("certy_callback_url", input.callbackUrl)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // Every result code is handled the same way. A null intent or a missing extra gives an
        // empty string, which the view treats as no reply.
        return intent?.getStringExtra("certy_ad_reply_message") ?: ""
    }

    data class Input(
        val url: String,
        val callbackUrl: String
    )
}
