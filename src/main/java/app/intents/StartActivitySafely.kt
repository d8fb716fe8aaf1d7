package app.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts [intent] from [context]; false when no activity handles it. */
fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
    context.startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}
