/*
 * Builds, once at class load, a table from each PromoteEntryPoint ordinal to a fixed case number
 * from 1 to 5, so code can switch on that number; unlisted constants keep 0.
 */
package it.subito.promote.impl.cart;

import it.subito.promote.api.PromoteEntryPoint;

public final class EntryPointSwitchMap {
    public static final int[] $SwitchMap$it$subito$promote$api$PromoteEntryPoint;

    static {
        // Sized from the enum's runtime constant count; a listed constant absent at runtime raises
        // NoSuchFieldError, which is swallowed so its slot stays 0, e.g. MANAGE_ADS maps to 1
        // whatever its ordinal.
        int[] ordinals = new int[PromoteEntryPoint.values().length];
        try {
            ordinals[PromoteEntryPoint.MANAGE_ADS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PromoteEntryPoint.AD_PROLONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PromoteEntryPoint.HOMEPAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PromoteEntryPoint.AD_INSERT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PromoteEntryPoint.EDIT_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$subito$promote$api$PromoteEntryPoint = ordinals;
    }
}
