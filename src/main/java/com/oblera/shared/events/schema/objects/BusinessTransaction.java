/*
 * BusinessTransaction records a payment-related transaction as an event target under namespace
 * "transaction". It holds client details, monetary amounts as Double with a separate currency
 * code, and links to payment, shipping, discount and fee models.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

/**
 * It extends SchemaObjectWithId directly rather than BaseContent, so it has no name, url or
 * custom-field map.
 */
public class BusinessTransaction extends SchemaObjectWithId implements Target {

    /**
     * SERIALIZED FIELDS
     */

    public String clientName;
    public String clientReference;
    public String clientId;
    public Double total;
    public Double subtotal;
    public Double tax;
    public Double creditedAmount;
    public Double capturedAmount;
    public Double capturedVatAmount;
    public String currency;
    public UIElement transactionElement;
    public String uniqueConversationId;
    public Boolean recurring;
    public Payment payment;
    public ShippingModel shippingModel;
    public Discount discount;
    public FeeModel feeModel;

    public BusinessTransaction(@NonNull String businessDomain, @NonNull String id) {
        super(businessDomain, "transaction", id);
    }
}
