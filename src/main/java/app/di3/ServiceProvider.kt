/*
 * A Dagger factory whose get() builds one of three dependencies, picked by the index fixed at
 * construction, each from a Context taken from the injected provider. Index 0 gives private shared
 * preferences, 1 builds a new Room database on every call, and any other value returns a shared
 * ViewTypePreference.
 */
package app.di3

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.content.Context
import androidx.room.Room
import it.subito.geogos.impl.local.GeoGosDatabase
import it.subito.listing.ui.utils.ViewTypePreference

class ServiceProvider(private val contextProvider: javax.inject.Provider<Context>, val index: Int) : Factory<Any> {
    override fun get(): Any {
        // index selects which dependency this provider creates
        return when (index) {
            0 ->
                contextProvider.get().getSharedPreferences("it.subito.cmp", Context.MODE_PRIVATE)
            1 ->
                ServiceProvider.createDatabase(contextProvider.get())
            else ->
                run {
                    val context = contextProvider.get()

                    // The instance is created on first request only, so every later call returns
                    // the same object.
                    if (ViewTypePreference.instance == null) {
                        ViewTypePreference.instance = ViewTypePreference(context)
                    }

                    ViewTypePreference.instance!!
                }
        }
    }

    companion object {
        @JvmStatic
        fun createDatabase(context: Context): GeoGosDatabase {
            // The database file is named after the class, and Room drops and recreates it when no
            // migration path exists.
            return Room.databaseBuilder<GeoGosDatabase>(context, GeoGosDatabase::class.java, GeoGosDatabase::class.simpleName)
                .fallbackToDestructiveMigration()
                .build().also { Preconditions.checkNotNullFromProvides(it) }
        }
    }
}
