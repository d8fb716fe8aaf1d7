/*
 * Creates an Intent, or suspends to fetch a value, from ad and list strings.
 */
package app.adlist

import android.content.Context
import android.content.Intent

interface IntentLauncher {
  fun release()

  fun createIntent(ctx: Context, ad: String, list: String): Intent

  suspend fun fetchValue(ad: String, list: String): Any?
}
