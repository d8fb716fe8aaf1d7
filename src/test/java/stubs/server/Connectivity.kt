package stubs.server

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Puts the device on a validated internet connection, as the app's connectivity check reads it. */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val online = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
}
