package it.subito.adin.impl.renbeto.steptwo.utils;

import app.ad.schema.FormFieldType;

public final class ShippingChoiceSwitchMap {
    public static final int[] $SwitchMap$fields$FieldType;

    static {
        // Maps FormFieldType ordinals to switch cases: VALUE_LIST becomes 1 and every other type stays
        // 0. A missing constant is ignored.
        int[] ordinals = new int[FormFieldType.values().length];
        try {
            ordinals[FormFieldType.VALUE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fields$FieldType = ordinals;
    }
}
