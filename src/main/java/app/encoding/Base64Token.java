package app.encoding;

import com.solretix.dependencies.internal.minidev.json.JSONAware;
import com.solretix.dependencies.internal.minidev.json.i_2;

import java.io.Serializable;

/**
 * Represents a Base64-encoded token. This token may be serialized to a JSON
 * string.
 */
public class Base64Token implements JSONAware, Serializable {

    /**
     * The Base64 value.
     */
    public final String value;

    /**
     * Creates a new Base64-encoded token.
     *
     * @param value The Base64 value, must not be {@code null}.
     */
    public Base64Token(final String value) {
        // Null is rejected here, so toJSONString, hashCode and toString never see a null value.
        if (value == null) throw new IllegalArgumentException("The Base64 value must not be null");
        this.value = value;
    }

    @Override
    public final String toJSONString() {
        return '"' + i_2.a(value) + '"';
    }

    @Override
    public boolean equals(final Object object) {
        // Equality is by the value text, which matches hashCode hashing value alone.
        return object != null
            && object instanceof Base64Token
            && toString().equals(object.toString());
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
