package com.fenlelia.trust.profile.core.presence

import app.backoff.Backoff
import androidx.annotation.Keep
import app.remotelog.LogDispatcher
import com.fenlelia.trust.common.core.config.TrustConfig

/**
 * Class holding Presence components to be initialized once and shared as needed.
 */
class PresenceSdk(
  trustConfig: TrustConfig,
  presenceApiUrl: String,
  presenceHeaders: Map<String, String>
) {

  /**
   * The gson instance and HTTP client are created lazily, on first use of the repository. The
   * client is built from that same gson instance.
   */
  private val gson by lazy { trustConfig.gson }
  private val httpClient by lazy { trustConfig.createHttpClient(gson) }

  val repository: PresenceDataSource by lazy {
    PresenceRepository(
      PresenceApi(httpClient, gson, presenceApiUrl, presenceHeaders)
    )
  }
  val logger = LogDispatcher(listOf(LogcatLogger()))
  val config = trustConfig.configObserver
  val cache = Backoff()

  /**
   * Use this builder to create a [PresenceSdk] instance as it allows for further configuring
   * Presence [PresenceSdk] by using [setApiUrl].
   */
  @Keep
  class Builder(private val trustConfig: TrustConfig) {

    // This is the default unless setApiUrl is called before build. Each build takes the values
    // current at that moment, so later calls do not change an instance already built.
    private var apiUrl = "https://presence-api.example/"
    private var headers = mapOf<String, String>()

    /**
     * Set the Presence API URL.
     */
    fun setApiUrl(url: String) {
      this.apiUrl = url
    }

    /**
     * Creates a new instance of [PresenceSdk].
     */
    fun build(): PresenceSdk = PresenceSdk(
      trustConfig, apiUrl, headers
    )
  }
}
