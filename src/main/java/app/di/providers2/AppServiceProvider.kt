/*
 * Produces one of five values on each get call, chosen by the integer kind fixed at construction,
 * from a single delegate provider. Each branch casts the delegate to the provider type it expects
 * and either passes on or wraps what that provider returns, so kind and delegate type must agree
 * or get throws a ClassCastException. The constructor taking a SharedPreferencesProvider always
 * sets kind 1, while the other two take kind from the caller.
 */
package app.di.providers2

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import config.ConfigRepository
import com.fenlelia.trust.common.core.config.DefaultConfig
import configimpl.ConfigService
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import injection.AppModule
import app.injection.ContextProvider
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.search.impl.SuspendableSearchDataSourceImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import preferences.PreferenceUtils
import preferences.SharedPreferencesProvider
import searchapi.SearchService
import searchdi.SearchServiceProvider
import trx.TrxComponent

/** Provider whose [kind] selects which dependency [get] builds from [delegate]. */
class AppServiceProvider : Provider2<Any?> {
    /**
     * Values 0 to 3 pick a named branch; any other value, negative ones included, falls through to
     * the ConfigService branch.
     */
    val kind: Int
    private val delegate: Provider3<*>

    constructor(delegate: Provider2<*>, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(owner: Any?, delegate: Provider3<*>, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(delegate: SharedPreferencesProvider, module: AppModule) {
        this.kind = 1
        this.delegate = delegate
    }

    override fun get(): Any = when (kind) {
        // Needs the fragment attached to a TrxActivity: requireActivity throws while the fragment
        // is detached, and the cast fails for any other host activity.
        0 -> {
            val fragment: Fragment = (delegate as FragmentProvider<*>).get() as SellerShippingLabelFragment
            val activity = fragment.requireActivity()
            val component: TrxComponent = (activity as TrxActivity).getTrxComponent()
            Preconditions2.checkNotNull(component)
            component
        }
        1 -> {
            val preferences = (delegate as SharedPreferencesProvider).get() as SharedPreferences
            CampaignsProvider(preferences, "8.43.1")
        }
        2 -> {
            val searchService = (delegate as SearchServiceProvider).get() as SearchService
            SuspendableSearchDataSourceImpl(searchService)
        }
        // Returns the preferences object itself rather than a wrapper built around it.
        3 -> PreferenceUtils.getSharedPreferences(
            (delegate as ContextProvider).get() as Context,
            "context",
            "knocker_preferences",
            "getSharedPreferences(...)",
            0
        )
        else -> ConfigService(DefaultConfig, delegate.get() as ConfigRepository)
    }
}
