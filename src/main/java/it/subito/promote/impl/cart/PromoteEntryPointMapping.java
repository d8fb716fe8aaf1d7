/*
 * Switch lookup table mapping each PromoteEntryPoint ordinal to a case number from 1 to 4, filled
 * once at class initialization.
 */
package it.subito.promote.impl.cart;

import it.subito.promote.api.PromoteEntryPoint;

public final class PromoteEntryPointMapping {
    public static final int[] $SwitchMap$it$subito$promote$api$PromoteEntryPoint;

    static {
        int[] is = new int[PromoteEntryPoint.values().length];
        // A constant missing from the enum at runtime throws NoSuchFieldError, which is swallowed,
        // so that slot stays 0 and the other mappings still load.
        try {
            is[PromoteEntryPoint.MANAGE_ADS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PromoteEntryPoint.HOMEPAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PromoteEntryPoint.AD_INSERT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PromoteEntryPoint.AD_PROLONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$subito$promote$api$PromoteEntryPoint = is;
    }
}
