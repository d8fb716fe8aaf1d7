/*
 * Fills, at class load, a table from BillingInfoEntryPoint ordinals to fixed case numbers, so a
 * switch on the enum keeps working if its constants are reordered.
 */
package it.subito.settings.billinginfo.impl;

import it.subito.settings.billinginfo.api.BillingInfoEntryPoint;

public final class EntryPointSwitchMap {
    // Maps each entry point ordinal to its switch case.
    public static final int[] $SwitchMap$it$subito$settings$billinginfo$api$BillingInfoEntryPoint;

    static {
        // The array is sized to the enum, and any slot not set below stays 0, which matches no
        // case; if AD_PROMOTE has ordinal 0, slot 0 holds 2.
        int[] ordinals = new int[BillingInfoEntryPoint.values().length];
        // If a constant is missing at run time, the resulting NoSuchFieldError is caught and that
        // entry is skipped, so the remaining mappings are still built.
        try {
            ordinals[BillingInfoEntryPoint.AD_INSERTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BillingInfoEntryPoint.AD_PROMOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$subito$settings$billinginfo$api$BillingInfoEntryPoint = ordinals;
    }
}
