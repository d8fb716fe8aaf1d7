/*
 * Supplies a dependency by kind, casting the single provider's result to what that kind needs: 0
 * reads the SocialNetwork SOURCE extra from the activity's intent, 1 wraps a ResourcesProvider in
 * LocationStateMapper, and any other kind takes servicePoint from a ServicePointDetailFragment's
 * navigation arguments. A provider object that does not match the kind fails with
 * ClassCastException.
 */
package it.subito.phoneverificationwidget.di

import android.os.Build
import androidx.navigation.NavArgsLazy
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.search.impl.search.LocationStateMapper
import it.subito.transactions.di.actions.servicepointdetail.ServicePointDetailArgumentsGetter
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import resources.ResourcesProvider
import servicepointargs.ServicePointDetailArgs
import app.login.social.SocialNetwork

/**
 * Builds one of several dependencies, chosen by [kind].
 */
class SourceFactory(
    private val provider: dagger.internal.Provider<*>,
    val kind: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val activity = provider.get() as PhoneVerificationWidgetActivity
            val intent = activity.intent
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("SOURCE", SocialNetwork::class.java)
            } else {
                intent.getSerializableExtra("SOURCE") as? SocialNetwork
            }
            // Unlike the authentication source, there is no default here, so a missing or wrongly
            // typed SOURCE stops creation.
            source ?: throw IllegalStateException("PhoneVerificationWidgetActivity was started without SOURCE")
        }
        1 -> {
            val resourcesProvider = provider.get() as ResourcesProvider
            LocationStateMapper(resourcesProvider)
        }
        else -> {
            val fragment = provider.get() as ServicePointDetailFragment
            // The fragment's arguments are parsed into ServicePointDetailArgs on first access to
            // value; the lazy holder is local, so every call parses them again.
            val point = NavArgsLazy(
                ServicePointDetailArgs::class,
                ServicePointDetailArgumentsGetter(fragment)
            ).value.servicePoint
            dagger.internal.Preconditions.checkNotNullFromProvides(point)
            point
        }
    }
}
