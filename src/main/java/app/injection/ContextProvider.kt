package app.injection

import android.content.Context

/**
 * Supplies the application Context to the generated factories.
 */
class ContextProvider(private val context: Context) : dagger.internal.Provider<Context> {

    override fun get(): Context = context
}
