/*
 * Supplies one of two objects, chosen by the index fixed at construction. Index 0 yields a private
 * SharedPreferences file, and any other index builds a Room database from the provided Context.
 * Nothing is cached here, so each nonzero-index get call builds a new database instance.
 */
package shipping.di

import android.content.Context
import androidx.room.Room
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import it.subito.shipping.impl.database.CarrierRateDatabase

public class CarrierRateDatabaseFactory(contextProvider: ContextProvider, providerIndex: Int) :
    Provider2<Any> {
    private val contextProvider: ContextProvider
    public val providerIndex: Int

    init {
        this.contextProvider = contextProvider
        this.providerIndex = providerIndex
    }

    public override fun `get`(): Any? {
        when (providerIndex) {
            0 -> {
                return contextProvider.get().getSharedPreferences("it.subito.buyer.info", Context.MODE_PRIVATE) as Any
            }

            else -> {
                val context = contextProvider.get()
                // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
                // migration path exists, which discards the stored data.
                val database = Room.databaseBuilder(context, CarrierRateDatabase::class.java, "carrier_rate_db")
                    .fallbackToDestructiveMigration()
                    .build()
                Preconditions2.checkNotNull<Any>(database)
                return database
            }
        }
    }
}
