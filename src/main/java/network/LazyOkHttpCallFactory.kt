package network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A [Call.Factory] that obtains the underlying [OkHttpClient] from the specified
 * [MappedProvider] only when [newCall] is invoked.
 *
 * @param clientProvider A provider that supplies the [OkHttpClient] when requested.
 */
class LazyOkHttpCallFactory(
    private val clientProvider: MappedProvider,
) : Call.Factory {
    override fun newCall(request: Request): Call {
        // The client is requested from the provider on every call, not at construction. The cast
        // throws if the provider yields anything else.
        val callFactory: Call.Factory = (clientProvider.get() as OkHttpClient)
        return callFactory.newCall(request)
    }
}
