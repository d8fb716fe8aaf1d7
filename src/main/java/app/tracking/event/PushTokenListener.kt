package app.tracking.event

import android.content.Context

/** Told of each new push token. */
interface PushTokenListener {
    fun onNewToken(context: Context, token: String)
}
