/*
 * Builds a table from each Layout.Type ordinal to a case number: LINK 1, TEXTLINK 2, CARD_BLOCK 3,
 * UNKNOWN 4.
 */
package app.campaigns.mapping;

import it.subito.campaigns.api.models.Layout;

public final class LayoutTypeMapping {
    public static final int[] $SwitchMap$it$subito$campaigns$api$models$Layout$Type;

    // Maps each Layout.Type ordinal to its switch case index
    static {
        int[] switchMap = new int[Layout.Type.values().length];
        // If a constant is absent from the runtime enum, the NoSuchFieldError is swallowed and its
        // slot stays 0, the same as any ordinal not listed here.
        try {
            switchMap[Layout.Type.LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Layout.Type.TEXTLINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Layout.Type.CARD_BLOCK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Layout.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$subito$campaigns$api$models$Layout$Type = switchMap;
    }
}
