/*
 * Supplies a dependency by kind: 0 returns the activity intent's TOKEN string, 1 wraps a
 * LocationFormatter in SearchFilterMapper, and any other kind builds AccountActivationRouterImpl
 * from a Context.
 */
package it.subito.phoneverificationwidget.di

import activities.PhoneVerificationWidgetActivityProvider
import android.content.Context
import app.injection.ContextProvider
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.search.impl.SearchFilterMapper
import it.subito.signup.impl.accountactivation.AccountActivationRouterImpl
import search3.LocationFormatter
import locationdi.LocationFormatterProvider

/**
 * Builds one of several dependencies, chosen by [kind].
 */
class TokenFactory(
    private val provider: dagger.internal.Factory<*>,
    val kind: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val activity = (provider as PhoneVerificationWidgetActivityProvider).get() as PhoneVerificationWidgetActivity
            // Unlike USER_ID, a missing TOKEN is no error: get returns null, which the Any? return
            // type allows.
            activity.intent.getStringExtra("TOKEN")
        }
        1 -> {
            val formatter = (provider as LocationFormatterProvider).get() as LocationFormatter
            SearchFilterMapper(formatter)
        }
        else -> {
            val context = (provider as ContextProvider).get() as Context
            AccountActivationRouterImpl(context)
        }
    }
}
