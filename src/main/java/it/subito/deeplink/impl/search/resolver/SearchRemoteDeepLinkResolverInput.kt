/*
 * Holds the unmodified deep link URI that the remote resolver receives.
 */
package it.subito.deeplink.impl.search.resolver

import android.net.Uri

class SearchRemoteDeepLinkResolverInput(val uri: Uri)
