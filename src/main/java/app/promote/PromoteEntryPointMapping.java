/*
 * Builds a table once, at class load, that maps each PromoteEntryPoint ordinal to a case number
 * from 1 to 5 for switch statements over that enum. Each assignment sits in its own try, so a
 * constant missing at runtime throws NoSuchFieldError, leaves its slot at 0 and does not stop
 * class initialisation.
 */
package app.promote;

import it.subito.promote.api.PromoteEntryPoint;

public final class PromoteEntryPointMapping {
    public static final int[] $SwitchMap$it$subito$promote$api$PromoteEntryPoint;

    static {
        // Sized from values(), so any constant not listed below keeps the default 0.
        int[] mapping = new int[PromoteEntryPoint.values().length];
        try {
            mapping[PromoteEntryPoint.MANAGE_ADS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PromoteEntryPoint.AD_INSERT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PromoteEntryPoint.EDIT_AD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PromoteEntryPoint.AD_PROLONG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PromoteEntryPoint.HOMEPAGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$it$subito$promote$api$PromoteEntryPoint = mapping;
    }
}
