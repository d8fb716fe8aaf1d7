/*
 * Supplies the signup method stored in an activity's launch intent as an injected binding; get
 * casts the provided object to Activity and delegates to the static helper.
 */
package app.intent2

import android.app.Activity
import android.os.Build
import inject.BindingFactory
import app.address.FragmentProvider
import signup.AccountActivation.SignupMethod

class AccountActivationSourceProvider(
    private val _fragment: FragmentProvider<*>,
) : BindingFactory {

    override fun get(): Any? {
        return getAccountActivationSource(_fragment.get() as Activity)
    }

    companion object {
        @JvmStatic
        fun getAccountActivationSource(activity: Activity): SignupMethod {
            // Throws IllegalStateException when the extra is missing or, below API 33, holds
            // another type.
            return checkNotNull(
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.intent.getSource()
                } else {
                    activity.intent.getSerializableExtra("key_source") as? SignupMethod
                }
            ) { "AccountActivationActivity was started without KEY_SOURCE" }
        }
    }
}
