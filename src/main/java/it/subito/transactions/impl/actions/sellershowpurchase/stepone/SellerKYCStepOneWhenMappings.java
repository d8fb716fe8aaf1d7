/*
 * Builds ordinal-to-case lookup tables for IntegrationAction and DeliveryType, so that when
 * expressions can pick a branch from a constant's ordinal.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone;

import delivery.DeliveryType;
import it.subito.transactions.api.IntegrationAction;

// Ordinal lookup tables used by the when expressions over these enums.
public final class SellerKYCStepOneWhenMappings {
    public static final int[] $SwitchMap$it$subito$transactions$api$IntegrationAction;
    public static final int[] $SwitchMap$delivery$DeliveryType;

    static {
        // Constants that are not listed keep 0, so any action other than SELLER_SHOW_PURCHASE
        // matches none of the numbered cases. If a listed constant is absent at runtime, the
        // NoSuchFieldError is swallowed and its slot also stays 0.
        int[] integrationActionMap = new int[IntegrationAction.values().length];
        try {
            integrationActionMap[IntegrationAction.SELLER_SHOW_PURCHASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$it$subito$transactions$api$IntegrationAction = integrationActionMap;
        int[] deliveryTypeMap = new int[DeliveryType.values().length];
        try {
            deliveryTypeMap[DeliveryType.FULL_SHIPPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deliveryTypeMap[DeliveryType.SECURE_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$delivery$DeliveryType = deliveryTypeMap;
    }
}
