package app.injection

import it.subito.login.impl.passwordexpired.PasswordExpiredActivity
import it.subito.login.impl.passwordexpired.PasswordExpiredModelImpl
import dagger.android.AndroidInjector

internal class PasswordExpiredActivityInjector(
    private val activity: PasswordExpiredActivity
) : AndroidInjector<Any> {
    override fun inject(`arg`: Any) {
        // The cast throws ClassCastException for other types. The extra is read from the
        // constructor's activity, not from arg.
        val instance = `arg` as PasswordExpiredActivity
        val email: String? = activity.intent.getStringExtra("email")
        // Without the extra, the key itself is handed on in its place
        instance.model = PasswordExpiredModelImpl(email ?: "email")
    }
}
