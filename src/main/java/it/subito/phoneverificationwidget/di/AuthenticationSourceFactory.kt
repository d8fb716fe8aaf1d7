/*
 * Supplies a dependency chosen by kind: 0 reads the AuthenticationSource extra from the activity's
 * launch intent, and any other kind wraps a CarrierRateRepository in GetBaseRatePricesUseCaseImpl.
 * Nothing is cached, so each get call asks the provider again.
 */
package it.subito.phoneverificationwidget.di

import activities.PhoneVerificationWidgetActivityProvider
import android.os.Build
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.transactions.impl.proximity.usecase.GetBaseRatePricesUseCaseImpl
import shipping.carrierrate.CarrierRateRepository
import shippingdi.CarrierRateProvider

/**
 * Builds one of several dependencies, chosen by [kind].
 */
class AuthenticationSourceFactory(
    private val provider: dagger.internal.Factory<*>,
    val kind: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val activity = (provider as PhoneVerificationWidgetActivityProvider).get() as PhoneVerificationWidgetActivity
            val intent = activity.intent
            // API 33 added the class-typed overload; older releases use the untyped call with a
            // safe cast, so a wrongly typed extra becomes null instead of throwing.
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("AUTHENTICATION_SOURCE", AuthenticationSource::class.java)
            } else {
                intent.getSerializableExtra("AUTHENTICATION_SOURCE") as? AuthenticationSource
            }
            // A missing or mistyped extra falls back to DEFAULT, so kind 0 never yields null.
            val source = serializable ?: AuthenticationSource.DEFAULT
            dagger.internal.Preconditions.checkNotNullFromProvides(source)
            source
        }
        else -> {
            // Any kind other than 0, such as 1 or -5, lands here.
            val repository = (provider as CarrierRateProvider).get() as CarrierRateRepository
            GetBaseRatePricesUseCaseImpl(repository)
        }
    }
}
