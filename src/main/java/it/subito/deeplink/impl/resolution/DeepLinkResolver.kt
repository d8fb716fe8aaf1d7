/*
 * Suspending resolution of a deep link, with an optional parent link, into an untyped, nullable
 * result.
 */
package it.subito.deeplink.impl.resolution

import android.net.Uri

interface DeepLinkResolver {
    suspend fun resolve(deeplink: Uri, parentDeeplink: Uri?): Any?
}
