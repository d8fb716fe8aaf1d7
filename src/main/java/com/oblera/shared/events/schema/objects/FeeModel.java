/*
 * FeeModel gives a fee as a Double value whose meaning, percentage or fixed amount, is set by
 * type; both are required at construction.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

public class FeeModel extends SchemaObjectWithType {

    public Type type;
    public Double feeValue;

    public FeeModel(@NonNull Double feeValue, @NonNull Type type) {
        this.feeValue = feeValue;
        this.type = type;
    }

    public enum Type {
        percentage,
        fixedAmount
    }

}
