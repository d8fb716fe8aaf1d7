package com.oblera.knocker.android

/** Stand-in for the Knocker push SDK (see Knocker): told of the device's first and each new push token. */
interface KnockerTokenManagerCallback {
    fun onTokenGenerated(newToken: String?)

    fun onTokenRefreshed(oldToken: String?, newToken: String?)
}
