/*
 * Looks up the system DownloadManager on every get call, taking the Context from contextProvider
 * and casting the download service it returns.
 */
package app.injection

import android.app.DownloadManager
import android.content.Context

class DownloadManagerProvider(
    private val contextProvider: ContextProvider
) : dagger.internal.Factory<DownloadManager> {

    override fun get(): DownloadManager {
        val context: Context = contextProvider.get()
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
}
