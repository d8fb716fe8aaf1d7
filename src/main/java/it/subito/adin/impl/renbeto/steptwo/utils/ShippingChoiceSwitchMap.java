package it.subito.adin.impl.renbeto.steptwo.utils;

import fields.FieldType;

public final class ShippingChoiceSwitchMap {
    public static final int[] $SwitchMap$fields$FieldType;

    static {
        // Maps FieldType ordinals to switch cases: VALUE_LIST becomes 1 and every other type stays
        // 0. A missing constant is ignored.
        int[] ordinals = new int[FieldType.values().length];
        try {
            ordinals[FieldType.VALUE_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fields$FieldType = ordinals;
    }
}
