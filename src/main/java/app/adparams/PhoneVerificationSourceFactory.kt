/*
 * Provider whose index picks which object it builds. For each index it casts the supplier to a
 * different provider type, takes that provider's value and wraps it. The supplier and index must
 * be paired to match. A mismatched pair fails with a ClassCastException when get is called, not at
 * construction.
 */
package app.adparams

import android.os.Build
import app.address.Provider2
import app.address.Provider3
import app.di2.SwitchingProvider
import app.factories.getSourceExtra
import app.factory2.AdParamsFeaturesToggleProvider
import app.login.social.SocialNetwork
import app.util2.Supplier
import it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowRepository
import it.subito.selvora.impl.usecase.ShowFilterInfoPolicy
import it.subito.messaging.impl.providers.SubitoSessionProvider
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import session.credentials.SessionState
import toggles.addetail.AdParamsFeaturesToggle

class PhoneVerificationSourceFactory(
    private val supplier: Supplier<*>,
    @JvmField val index: Int
) : Provider2<Any?> {

    /**
     * A new object is built on every call; nothing is cached.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val adParamsFeaturesToggle = (supplier as AdParamsFeaturesToggleProvider).get() as AdParamsFeaturesToggle
                AdParamsRepositoryImpl(adParamsFeaturesToggle)
            }

            1 -> {
                val cms = (supplier as Provider3<*>).get() as FilterInfoShowRepository
                ShowFilterInfoPolicy(cms)
            }

            2 -> {
                // This branch calls the supplier directly without narrowing its type, then casts
                // only the result.
                val sessionState = supplier.get() as SessionState
                SubitoSessionProvider(sessionState)
            }

            else -> {
                val activity = (supplier as SwitchingProvider).get() as PhoneVerificationWidgetActivity
                val intent = activity.intent
                // API 33 and above reads the extra through getSourceExtra; older versions use the
                // untyped getSerializableExtra.
                val extra = if (Build.VERSION.SDK_INT >= 33) {
                    getSourceExtra(intent)
                } else {
                    // The safe cast turns both a missing extra and a value of another type into
                    // null.
                    intent.getSerializableExtra("SOURCE") as? SocialNetwork
                }
                // A null extra ends in IllegalStateException. A non-null value that is not a
                // SocialNetwork fails the cast instead.
                extra as SocialNetwork? ?: error("PhoneVerificationWidgetActivity was started without SOURCE")
            }
        }
    }
}
