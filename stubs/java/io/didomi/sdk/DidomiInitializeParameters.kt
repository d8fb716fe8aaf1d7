// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk

/** What Didomi.initialize is given; the stand-in keeps it but needs none of it. */
data class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val noticeId: String? = null,
)
