package it.subito.tracking.impl.appsflyer

import android.content.Context
import app.tracking.event.PushTokenListener
import com.appsflyer.AppsFlyerLib

/** Gives AppsFlyer each new push token, with which it tells uninstalls apart. */
class AppsFlyerNewTokenReceiver(private val appsFlyer: AppsFlyerLib) : PushTokenListener {
    override fun onNewToken(context: Context, token: String) {
        appsFlyer.updateServerUninstallToken(context, token)
    }
}
