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
        Intent(context, SignUpActivity::class.java).putExtra("source", source)
}
