/*
 * Declares how billing-related Intents are built, plus a helper that applies default arguments
 * before delegating to createBillingInfoIntent.
 */
package app.billing;

import android.content.Intent;
import android.net.Uri;

import it.subito.settings.billinginfo.api.BillingInfoEntryPoint;

import org.jetbrains.annotations.NotNull;

public interface BillingInfoIntents {
    @NotNull
    Intent createIntent(@NotNull Uri promoteParkingDefaultRedirectUrl, Uri iabCheckoutDefaultRedirectUrl);

    @NotNull
    Intent createBillingInfoIntent(BillingInfo billingInfo, BillingInfoEntryPoint entryPoint);

    final class DefaultArgs {
        // Bits of mask mark which arguments fall back to null.
        public static Intent routeToBillingInfo(BillingInfoIntents billingInfoRouterImpl, BillingInfo billingInfo, BillingInfoEntryPoint billingInfoEntryPoint, int mask) {
            // Example: mask 3 sets both bits, so both arguments become null; mask 0 passes both
            // through; higher bits are ignored.
            BillingInfo arg2 = ((mask & 1) != 0) ? null : billingInfo;
            BillingInfoEntryPoint arg3 = ((mask & 2) != 0) ? null : billingInfoEntryPoint;
            return billingInfoRouterImpl.createBillingInfoIntent(arg2, arg3);
        }
    }
}
