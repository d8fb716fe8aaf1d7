/*
 * Generates a fresh random UUID on each initialize call and stores it under the same preference
 * key that SessionIdPreferences reads, replacing any earlier id. The coroutine context joins the
 * application scope with this class's own Job, but initialize writes the preference directly
 * without launching a coroutine.
 */
package app.messaging.factory

import android.content.SharedPreferences
import androidx.core.content.edit
import app.init.Initializable
import it.subito.thread.api.DispatcherProvider
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

class SessionInitializer(
    private val coroutineContextProvider: DispatcherProvider,
    private val sharedPreferences: SharedPreferences
) : Initializable, CoroutineScope {
    private val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope.plus(scope)

    override fun initialize() {
        val sessidId = UUID.randomUUID().toString()
        sharedPreferences.edit {
            putString("subito_session_id", sessidId)
        }
    }
}
