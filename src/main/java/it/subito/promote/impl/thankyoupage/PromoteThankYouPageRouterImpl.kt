/*
 * Builds the Intent that opens PromoteThankYouPageActivity from the application context, carrying
 * the entry point as a Parcelable extra.
 */
package it.subito.promote.impl.thankyoupage

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.promote.api.PromoteEntryPoint

@StabilityInferred(parameters = 0)
class PromoteThankYouPageRouterImpl(
    private val appContext: Context,
) {

    fun createIntent(entryPoint: PromoteEntryPoint): Intent = with(appContext) {
        Intent(this, PromoteThankYouPageActivity::class.java).apply {
            // The cast throws ClassCastException when the entry point does not implement
            // Parcelable.
            putExtra("KEY_PROMOTE_ENTRY_POINT", entryPoint as Parcelable)
        }
    }
}
