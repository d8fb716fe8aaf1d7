/*
 * Returns the internal action typed as NavDirections, so callers only see the navigation
 * interface.
 */
package renbeto

import androidx.navigation.NavDirections
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus

fun actionToStepThankYou(purchaseStatus: TalviTecPurchaseStatus): NavDirections = ActionToStepThankYou(purchaseStatus)
