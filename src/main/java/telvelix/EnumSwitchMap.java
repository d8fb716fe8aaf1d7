/*
 * Maps enum constants to small case numbers for switch statements. Each array is indexed by a
 * constant's ordinal() and holds 1, 2 or 3 for the listed constants and 0 for any other. Because
 * the arrays are filled from ordinal() when the class loads, the case numbers stay right even if
 * the enums are reordered.
 */
package telvelix;

import calvovia.InsertionMode;
import calvovia.PaymentOutcome;

public final class EnumSwitchMap {
    public static final int[] $SwitchMap$calvovia$PaymentOutcome;
    public static final int[] $SwitchMap$calvovia$InsertionMode;

    static {
        int[] paymentOutcomes = new int[PaymentOutcome.values().length];
        // Catching NoSuchFieldError lets class initialisation finish when a constant is absent at
        // run time; its entry simply stays 0.
        try {
            paymentOutcomes[PaymentOutcome.PAYMENT_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentOutcomes[PaymentOutcome.MISSING_PUBLICATION_FEE_PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$calvovia$PaymentOutcome = paymentOutcomes;
        int[] insertionModes = new int[InsertionMode.values().length];
        try {
            insertionModes[InsertionMode.AD_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            insertionModes[InsertionMode.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            insertionModes[InsertionMode.AD_RENEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$calvovia$InsertionMode = insertionModes;
    }
}
