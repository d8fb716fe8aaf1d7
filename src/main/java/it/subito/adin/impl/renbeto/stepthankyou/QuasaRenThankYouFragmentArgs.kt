package it.subito.adin.impl.renbeto.stepthankyou

import android.os.Bundle
import androidx.navigation.NavArgs
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus

/**
 * The thank-you step's argument: how the flow reached it, under the "purchase_status" key the thank-you action writes.
 */
data class QuasaRenThankYouFragmentArgs(
    val purchaseStatus: TalviTecPurchaseStatus,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuasaRenThankYouFragmentArgs {
            bundle.classLoader = QuasaRenThankYouFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val status = bundle.getSerializable("purchase_status") as TalviTecPurchaseStatus?
            return QuasaRenThankYouFragmentArgs(status ?: TalviTecPurchaseStatus.UNDEFINED)
        }
    }
}
