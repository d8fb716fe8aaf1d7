/*
 * Injects one of two target types, chosen by caseId. For SolraNorNg it builds a dedicated network
 * stack: a Gson configured for the search value types, a SpiceManager and an OkHttpClient derived
 * from the shared client, all wrapped in a NetworkRequestManager. It then sets direct fields and
 * calls SolraNorNgSetters for the remaining dependencies, each fetched from AppComponent. For
 * DsaInfoBottomSheetDialogFragmentImpl, only a DsaAdvDetailToggle is set. Nothing is cached
 * between calls, so each injected SolraNorNg gets its own Gson, SpiceManager and client.
 */
package app.injection

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.DefaultDateTypeAdapter
import com.octo.android.robospice.SpiceManager
import dagger.android.AndroidInjector
import adv.toggles.DsaAdvDetailToggle
import app.preconditions.Preconditions2
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.activities.SolraNorNgSetters
import it.subito.adin.legacy.impl.services.SubitoService
import it.subito.campaigns.impl.bottomsheet.DsaInfoBottomSheetDialogFragmentImpl
import it.subito.networking.models.search.CategorySearchValue
import it.subito.networking.models.search.FlagSearchValue
import it.subito.networking.models.search.MultipleSearchValue
import it.subito.networking.models.search.RangeSearchValue
import it.subito.networking.models.search.SearchValue
import it.subito.networking.models.search.SingleSearchValue
import it.subito.networking.models.serializer.CategorySearchValueCompatDeserializer
import it.subito.networking.models.serializer.SearchValueSerializers
import java.util.concurrent.TimeUnit
import renravel.AdInParameterCleanupOnAdTypeChangeToggle
import app.network2.NetworkRequestManager
import app.network2.RequestHeadersInterceptor
import okhttp3.OkHttpClient
import androidx.preference.PreferenceManager
import feature.toggles.BooleanRemoteToggleProvider
import snackbar.SnackbarProxyFactory

/**
 * caseId selects the target: 0 injects SolraNorNg, and any other value injects
 * DsaInfoBottomSheetDialogFragmentImpl. An arg of the wrong type throws ClassCastException.
 */
internal class SolraNorInjector(
    private val component: AppComponent,
    val caseId: Int
) : AndroidInjector<Any?> {
    override fun inject(arg: Any?) {
        when (caseId) {
            0 -> {
                val instance = arg as SolraNorNg
                instance.resourcesProvider = AppComponent.appResourcesProvider(component)
                val context = AppComponent.getAppContext(component)
                // Dereferenced only so that a missing module fails here.
                AppComponent.networkingModule(component).javaClass
                // serializeNulls makes Gson write null fields as JSON null instead of omitting
                // them. Each registerTypeAdapter call applies only to that exact class, not to its
                // subclasses, which is why every concrete search value class has its own entry
                // here.
                val gson: Gson = GsonBuilder().serializeNulls()
                    .registerTypeAdapterFactory(DefaultDateTypeAdapter.DEFAULT_STYLE_FACTORY)
                    .registerTypeAdapter(
                        SingleSearchValue::class.java,
                        SearchValueSerializers.SingleSearchValueSerializer()
                    )
                    .registerTypeAdapter(
                        MultipleSearchValue::class.java,
                        SearchValueSerializers.MultipleSearchValueSerializer()
                    )
                    .registerTypeAdapter(
                        RangeSearchValue::class.java,
                        SearchValueSerializers.RangeSearchValueSerializer()
                    )
                    .registerTypeAdapter(
                        FlagSearchValue::class.java,
                        SearchValueSerializers.FlagSearchValueSerializer()
                    )
                    .registerTypeAdapter(
                        SearchValue::class.java,
                        SearchValueSerializers.SearchValueDeserializer()
                    )
                    .registerTypeAdapter(CategorySearchValue::class.java, CategorySearchValueCompatDeserializer())
                    .create()
                Preconditions2.checkNotNull(gson)
                // A new SpiceManager is created for SubitoService on every inject call.
                val spiceManager = SpiceManager(SubitoService::class.java)
                val sharedClient: OkHttpClient = AppComponent.okHttpClientProvider(component).get()
                // This interceptor is added below as a network interceptor. It therefore runs for
                // each request that goes to the network, including redirects, and is skipped for
                // responses served from OkHttp's cache.
                val interceptor = RequestHeadersInterceptor(CurrentTimeProvider.Holder.getInstance())
                val unit = TimeUnit.SECONDS
                // newBuilder copies the shared client's settings and shares its connection pool
                // and dispatcher. The 16-second connect and read timeouts and the interceptor
                // apply only to this copy, and the shared client stays unchanged for its other
                // users.
                val client = sharedClient.newBuilder().connectTimeout(16L, unit).readTimeout(16L, unit)
                    .addNetworkInterceptor(interceptor).build()
                Preconditions2.checkNotNull(client)
                // This call is the only consumer of the Gson, SpiceManager and client built above;
                // none of them is stored anywhere else.
                instance.networkManager = NetworkRequestManager(context, gson, spiceManager, client)
                instance.sessionStatusProvider = AppComponent.getBroadcastProvider(component)
                    .get()
                instance.snackbarProxy = SnackbarProxyFactory.create(
                    AppComponent.messageDisplayProvider(
                        component
                    )
                )
                // getDefaultSharedPreferences returns the default preferences file for the
                // context's package, so other code that reads the default file sees the same
                // values.
                val preferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(AppComponent.getAppContext(component))
                Preconditions2.checkNotNull(preferences)
                instance.preferences = preferences
                // The remaining dependencies go through SolraNorNgSetters rather than direct
                // assignment. Each setter takes the instance and one value fetched from
                // AppComponent at that point, and no setter passes a value to another.
                SolraNorNgSetters.setLoadingTracker(instance, AppComponent.trackerProvider(component).get())
                SolraNorNgSetters.setAnalytics(instance, AppComponent.getUserSessionStore(component))
                SolraNorNgSetters.setCategoryRepository(
                    instance,
                    AppComponent.categoryRepositoryProvider(component).get()
                )
                SolraNorNgSetters.setThankYouRouter(instance, AppComponent.thankYouRouter(component))
                SolraNorNgSetters.setStepValidator(instance, AppComponent.stepValidator(component))
                AppComponent.solraNorEvents(component)
                SolraNorNgSetters.setThresholdChecker(instance, AppComponent.thresholdChecker(component))
                SolraNorNgSetters.setAdRepository(instance, AppComponent.adRepository(component))
                SolraNorNgSetters.setSessionStore(instance, AppComponent.sessionStore(component))
                SolraNorNgSetters.setPricingStore(instance, AppComponent.pricingStore(component))
                SolraNorNgSetters.setResourcesProvider(instance, AppComponent.appResourcesProvider(component))
                SolraNorNgSetters.setLegacyStack(instance, AppComponent.legacyStack(component))
                // The cast to BooleanRemoteToggleProvider throws ClassCastException if the
                // component supplies another provider type. That aborts injection after the
                // earlier fields and setters have already been applied.
                SolraNorNgSetters.setMetadataLoader(
                    instance,
                    AdInParameterCleanupOnAdTypeChangeToggle(
                        AppComponent.getRemoteToggleProvider(component)
                            .get() as BooleanRemoteToggleProvider
                    )
                )
                SolraNorNgSetters.setImageUploader(instance, AppComponent.imageUploader(component))
                SolraNorNgSetters.setThresholdStore(instance, AppComponent.thresholdStore(component))
                SolraNorNgSetters.setSubscriptionManager(instance, AppComponent.subscriptionManager(component))
                SolraNorNgSetters.setAdSubmitter(
                    instance,
                    AppComponent.adSubmitPostProcessingVMProvider(component)
                )
                SolraNorNgSetters.setThreadDispatcher(instance, AppComponent.threadDispatcher(component))
            }

            else -> {
                // This branch sets only the toggle, and it passes the toggle provider uncast,
                // unlike the SolraNorNg branch.
                val instance = arg as DsaInfoBottomSheetDialogFragmentImpl
                instance.dsaAdvDetailToggle = DsaAdvDetailToggle(
                    AppComponent.getRemoteToggleProvider(component)
                        .get()
                )
            }
        }
    }
}
