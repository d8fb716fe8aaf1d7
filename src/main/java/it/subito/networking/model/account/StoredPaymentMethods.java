package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StoredPaymentMethods {

    @SerializedName("stored_payments")
    public List<PaymentMethod> paymentMethods;

    public StoredPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Returns a read-only view, or null when the list is absent, so add or remove throws UnsupportedOperationException. Changes
     * made through the public field still show through it.
     */
    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods == null ? null : Collections.unmodifiableList(paymentMethods);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoredPaymentMethods)) return false;

        StoredPaymentMethods that = (StoredPaymentMethods) o;

        // Equality and hash depend only on the list contents.
        return paymentMethods != null ? paymentMethods.equals(that.paymentMethods) : that.paymentMethods == null;

    }

    @Override
    public int hashCode() {
        return paymentMethods != null ? paymentMethods.hashCode() : 0;
    }
}
