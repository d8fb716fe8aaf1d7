/*
 * Persists one boolean flag in SharedPreferences marking the Knocker subscription active; start
 * and stop write it asynchronously with apply, and isActive reads false when unset.
 */
package it.subito.notifications.push.impl.knocker

import android.content.SharedPreferences

class KnockerSubscriptionStatusStore(
    private val sharedPreferences: SharedPreferences
) : KnockerLifecycle {

    override fun start() = sharedPreferences.edit().putBoolean(
        "is_user_subscribed_new", true
    ).apply()

    override fun stop() = sharedPreferences.edit().putBoolean(
        "is_user_subscribed_new", false
    ).apply()

    override fun isActive(): Boolean = sharedPreferences.getBoolean(
        "is_user_subscribed_new", false
    )
}
