/*
 * Supplies the Parcelable informative blocks carried in the current activity's intent extras.
 */
package adin.di

import android.app.Activity
import android.os.Parcelable
import app.factories.TransactionArgsProvider

class InformativeBlocksFactory(
    // Module instance; not used when providing the list.
    interactor: InformativeModule,
    private val activityProvider: TransactionArgsProvider
) : dagger.internal.Factory<ArrayList<Parcelable>> {

    override fun get(): ArrayList<Parcelable> {
        // The object from TransactionArgsProvider must be an Activity or the cast throws; a
        // missing extra yields an empty list, never null.
        return (activityProvider.get() as Activity).intent.getParcelableArrayListExtra(
            "INFORMATIVE_BLOCKS_ARG"
        ) ?: ArrayList()
    }
}
