package com.fenlelia.messaging.core.common.data.base.api

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.base.api.interceptors.ResponseInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Abstract class for building REST API clients.
 *
 * @property baseUrl The base URL of the API.
 * @property apiInterceptor The interceptor for customizing requests and responses.
 * @property interceptorHeaders The request interceptor for adding headers.
 * @property logLevel The log level for logging interceptor.
 * @property gson The Gson instance for JSON serialization and deserialization.
 */
abstract class RestBuilder(
    private val baseUrl: String,
    private val apiInterceptor: ApiInterceptor = ApiInterceptor(),
    private val interceptorHeaders: RequestInterceptorHeaders = RequestInterceptorHeaders(),
    private var logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) {
    /**
     * Constructs a RestBuilder with default configurations.
     *
     * @param baseUrl The base URL of the API.
     */
    constructor(baseUrl: String) : this(baseUrl, ApiInterceptor())

    /**
     * When this is null, build uses a Gson converter with default settings.
     */
    private var gson: Gson? = null

    /**
     * Abstract method for providing the OkHttpClient instance.
     *
     * @return The OkHttpClient instance.
     */
    protected abstract fun provideOkHttpClient(): OkHttpClient?

    init {
        // The header interceptor is registered before anything passed to addRequestInterceptor, so
        // later interceptors already see the global headers.
        this.apiInterceptor.addRequestInterceptor(interceptorHeaders)
    }

    /**
     * Sets the Gson instance for JSON serialization and deserialization.
     *
     * @param gsonInstance The Gson instance.
     * @return The RestBuilder instance.
     */
    fun withGson(gsonInstance: Gson): RestBuilder {
        this.gson = gsonInstance
        return this
    }

    /**
     * Adds a header to the request.
     *
     * @param name The header name.
     * @param value The header value.
     * @return The RestBuilder instance.
     * @throws IllegalArgumentException if the name or value of the header is empty.
     */
    fun addHeader(name: String, value: String) =
        if (name.isNotEmpty() && value.isNotEmpty()) {
            // The header list is shared through the interceptor and read on every request, so a
            // header added here also applies to clients built earlier from this instance.
            this.apply { interceptorHeaders.addHeader(RequestHeader(name, value)) }
        } else throw IllegalArgumentException("A header can not contain empty key or value")

    /**
     * Adds a request interceptor to customize the request.
     *
     * @param interceptor The RequestInterceptor instance.
     * @return The RestBuilder instance.
     */
    fun addRequestInterceptor(interceptor: RequestInterceptor) =
        this.apply { apiInterceptor.addRequestInterceptor(interceptor) }

    /**
     * Adds a response interceptor to customize the response.
     *
     * @param interceptor The ResponseInterceptor instance.
     * @return The RestBuilder instance.
     */
    fun addResponseInterceptor(interceptor: ResponseInterceptor) =
        this.apply { apiInterceptor.addResponseInterceptor(interceptor) }

    /**
     * Sets the log level to BASIC.
     *
     * @return The RestBuilder instance.
     */
    fun basicLog(): RestBuilder {
        // The level is read only in build, so changing it affects only clients built afterwards.
        logLevel = HttpLoggingInterceptor.Level.BASIC
        return this
    }

    /**
     * Sets the log level to BODY.
     *
     * @return The RestBuilder instance.
     */
    fun fullLog(): RestBuilder {
        logLevel = HttpLoggingInterceptor.Level.BODY
        return this
    }

    /**
     * Constructs the Retrofit instance with the specified configurations.
     *
     * @param T The REST API class.
     * @param apiRestClass The class of the REST API.
     * @return The implementation of the REST API.
     */
    fun <T> build(apiRestClass: Class<T>): T {
        val retrofit = Retrofit.Builder()

        // A provided client keeps its settings through newBuilder. The interceptors are added to
        // that copy, so the provided client itself is left unchanged.
        val httpClientBuilder = provideOkHttpClient()?.newBuilder() ?: OkHttpClient.Builder()
        httpClientBuilder.addInterceptor(apiInterceptor)

        // Because the logging interceptor runs after apiInterceptor, it logs the request with
        // headers applied and the response before the response interceptors change it.
        if (logLevel != HttpLoggingInterceptor.Level.NONE) {
            httpClientBuilder.addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = logLevel
                }
            )
        }

        // Retrofit uses the first converter factory that accepts a type, and the Gson factory
        // accepts every type, so UnitConverterFactory must be registered before it.
        return retrofit.addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson?.let { GsonConverterFactory.create(it) }
                ?: GsonConverterFactory.create()
            )
            .baseUrl(this.baseUrl)
            .client(httpClientBuilder.build())
            .build().create(apiRestClass)
    }
}
