package it.subito.signup.impl

import android.content.Context
import android.content.Intent
import it.subito.login.api.AuthenticationSource
import app.login.intent.AuthenticationIntentFactory

class SignUpRouterImpl(private val context: Context) : AuthenticationIntentFactory {

    /**
     * The source goes under KEY_SOURCE ("source"), which SignUpActivity.onCreate reads with
     * getSerializableExtra.
     */
    override fun createIntent(source: AuthenticationSource): Intent =
        Intent().setClassName(context, SIGN_UP_ACTIVITY).putExtra("source", source)
}

// SignUpActivity is named by class while it is out of the build.
private const val SIGN_UP_ACTIVITY = "it.subito.signup.impl.SignUpActivity"
