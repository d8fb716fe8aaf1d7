// Stand-in for the Hyperwallet Android Core SDK's TransferMethod (payout provider; not served by the registry):
// a transfer method as a map of its named fields.
package com.hyperwallet.android.model.transfermethod;

import java.util.HashMap;
import java.util.Map;

public class TransferMethod {

    private final Map<String, Object> fields = new HashMap<>();

    public String getField(String key) {
        Object value = fields.get(key);
        return value == null ? null : value.toString();
    }

    public void setField(String key, Object value) {
        fields.put(key, value);
    }

    /** The builders' common setters. */
    public abstract static class Builder<B extends Builder<B>> {
        final Map<String, Object> fields = new HashMap<>();

        @SuppressWarnings("unchecked")
        B put(String key, Object value) {
            fields.put(key, value);
            return (B) this;
        }

        public B transferMethodCountry(String country) {
            return put("transferMethodCountry", country);
        }

        public B transferMethodCurrency(String currency) {
            return put("transferMethodCurrency", currency);
        }

        <T extends TransferMethod> T fill(T method) {
            ((TransferMethod) method).fields.putAll(fields);
            return method;
        }
    }
}
