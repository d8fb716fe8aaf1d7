package app.auth3

import android.app.Activity
import app.address.FragmentProvider
import app.address.Provider2

/**
 * The two-factor screen's source: the `SOURCE_2FA` extra that its router puts in the activity's intent.
 */
class TwoFactorAuthSourceProvider(private val activity: FragmentProvider<*>) : Provider2<Any?> {

    override fun get(): Any = (activity.get() as Activity).intent.getSerializableExtra("SOURCE_2FA") as TwoFactorAuthSource
}
