/*
 * Builds, once at class load, an array indexed by ToSType ordinal that gives the four listed
 * constants case numbers 1 to 4. Any other entry stays 0.
 */
package it.subito.tos.impl;

import terms.ToSType;

/**
 * Ordinal lookup table used when switching over {@link ToSType}.
 */
public final class ToSTypeMapping {
    public static final int[] $SwitchMap$terms$ToSType;

    static {
        int[] mapping = new int[ToSType.values().length];
        // Each assignment is guarded on its own, so a missing enum constant leaves only its own
        // slot at 0 instead of failing class initialization.
        try {
            mapping[ToSType.SUBITO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ToSType.COMMERCIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ToSType.BEHAVIOUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ToSType.SOFT_COMMUNICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$terms$ToSType = mapping;
    }
}
