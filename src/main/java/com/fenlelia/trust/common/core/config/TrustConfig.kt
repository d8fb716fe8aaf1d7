/*
 * Holds the shared SDK setup built from an Application: context, JSON serializer, HTTP transport,
 * log dispatcher, date formatter, config observer and trackers. Gson, the transport and the log
 * dispatcher are each created on first read and then cached. The transport is built with gson, and
 * the dispatcher with both. Type adapter factories must be added before any of these three is
 * read, or they are left out. A null observer falls back to the default one.
 */
package com.fenlelia.trust.common.core.config

import android.app.Application
import android.content.Context
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.http.OkHttp3HttpClient
import com.fenlelia.trust.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import app.remotelog.AndroidLogger
import app.remotelog.LogDispatcher
import app.remotelog.RemoteLogger
import okhttp3.Cache
import okhttp3.OkHttpClient
import tracking.TrackerCollection

class TrustConfig(
    /** The [Application] whose context is used. */
    application: Application,
    /** Provides the auth status; a default one is used when null. */
    observer: ConfigObserver?,
    /** Trackers wrapped in a [TrackerCollection]. */
    trackers: Collection<Tracker>
) {
    /** @suppress */
    private val okHttpClient: OkHttpClient? = null

    /** @suppress */
    internal val context: Context = application.applicationContext

    /** @suppress */
    private val headers: Map<String, String> = mapOf()

    /** @suppress */
    val iconResId: Int? = R.drawable.dict_icn

    private val typeAdapterFactories: ArrayList<TypeAdapterFactory> = ArrayList()


    val gson: Gson
        get() = gsonLazy.value

    private val gsonLazy = lazy { buildGson() }

    /** @suppress */
    val httpTransport: HttpTransport
        get() = httpTransportLazy.value


    /** @suppress */
    private val httpTransportLazy = lazy { createHttpClient(gson) }

    val dateFormatter = LocalizedDateFormatter(this)

    val logDispatcher: LogDispatcher
        get() = logDispatcherLazy.value

    private val logDispatcherLazy = lazy {
        LogDispatcher(listOf(AndroidLogger(), RemoteLogger(httpTransport, gson)))
    }

    internal val configObserver = observer ?: DefaultConfigObserver()
    internal val trackers = TrackerCollection(trackers)

    /** @suppress */
    fun addTypeAdapterFactory(typeAdapterFactory: RuntimeTypeAdapterFactory<out Any>) {
        typeAdapterFactories.add(typeAdapterFactory)
    }

    /**
     * Each call builds a new Gson from the factories added so far, while gson keeps the first one
     * built.
     */
    fun buildGson(): Gson {
        val builder = GsonBuilder()

        typeAdapterFactories.forEach {
            builder.registerTypeAdapterFactory(it)
        }

        return builder.create()
    }

    /** @suppress */
    fun createHttpClient(gson: Gson): OkHttp3HttpClient {

        val ctx = context

        // The fallback client gets a disk cache in the app cache dir of 500 * 1000 * 1000 =
        // 500,000,000 bytes.
        val okClient: OkHttpClient =
            okHttpClient ?: OkHttpClient.Builder()
                .cache(Cache(ctx.cacheDir, 500L * 1000L * 1000L))
                .build()

        // Uses the label resource if one is set, else the plain label, else "undefined".
        val appName = ctx.applicationInfo.run {
            when {
                labelRes != 0 -> ctx.getString(labelRes)
                nonLocalizedLabel != null -> nonLocalizedLabel.toString()
                else -> "undefined"
            }
        }

        val trackingInfoHeader = gson.toJson(TrackingInfo(appName = appName))

        // Both headers carry the same tracking JSON, and on a key clash with headers these two
        // entries win.
        return OkHttp3HttpClient(
            client = okClient,
            gson = gson,
            defaultHeaders = LinkedHashMap(headers + hashMapOf(
                "X-Trust-SDK" to trackingInfoHeader,
                "X-Adv-Sdk-Info" to trackingInfoHeader
            ))
        )
    }

}
