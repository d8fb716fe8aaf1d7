/*
 * Reads the active network's capabilities from the system connectivity service, and yields null
 * when that service isn't available as a ConnectivityManager.
 */
package app.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.getActiveNetworkCapabilities(): NetworkCapabilities? {
    val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
}
