package it.subito.deeplink.impl.resolution

import android.net.Uri
import app.logging.Logs

class UriNormalizer : UriResolver {
    // Swaps the app scheme for https and decodes an escaped "xtor=" query parameter
    override fun resolve(uri: Uri): Uri? = try {
        with(uri.toString()) {
            replace("subitoapp", "https").replace("xtor%3D", "xtor=")
        }
            .let { uriString -> Uri.parse(uriString) }
    } catch (e: Exception) {
        // Any failure while rewriting or parsing is logged as a trace and becomes null instead of
        // propagating.
        Logs.logTrace(DeepLinkToDestinationResolverImpl.DeepLinkNotResolvedException("Parsing failed!"))
        null
    }
}
