/*
 * Declares how to build an intent for the cart screen plus enter and exit animation options, with
 * a helper that fills defaulted arguments before delegating. The helper casts the navigator to the
 * cart router implementation, so any other CartNavigator passed to it throws ClassCastException.
 */
package promote.api;

import android.app.ActivityOptions;
import android.content.Intent;

import it.subito.promote.api.PromoteEntryPoint;
import it.subito.promote.api.model.Fee;
import it.subito.promote.api.model.PaidOption;
import it.subito.promote.impl.solranor.CartRouterImpl;

import java.util.List;

import kotlin.collections.EmptyList;

public interface CartNavigator {

    Intent createCartIntent(String adId, String adVersion, List<PaidOption> talviTec, List<Fee> fees,
                            PromoteEntryPoint entryPoint, boolean modal);

    ActivityOptions enterAnimationOptions();

    ActivityOptions exitAnimationOptions();

    final class CartNavigatorDefaults {

        // Each set bit of the mask marks an argument left to its default value.
        public static Intent buildIntent(CartNavigator cartRouter, String adId, List images, List attributes, PromoteEntryPoint entryPoint, boolean showBlacklistError, int mask) {
            // Bit 4 resets images to an empty list, bit 8 resets attributes, bit 32 clears the
            // flag; for example, mask 12 empties both lists but keeps showBlacklistError.
            if ((mask & 4) != 0) {
                images = EmptyList.INSTANCE;
            }
            if ((mask & 8) != 0) {
                attributes = EmptyList.INSTANCE;
            }
            if ((mask & 32) != 0) {
                showBlacklistError = false;
            }
            // Passes an empty string as the second argument whatever the mask holds.
            return ((CartRouterImpl) cartRouter).createCartIntent(adId, "", images, attributes, entryPoint, showBlacklistError);
        }
    }

}
