package app.encoding;

/**
 * Represents a Base64-encoded literal. This token may be serialized to a JSON
 * string.
 */
public final class Base64Literal extends Base64Token {

    /**
     * Returns null for null input, where the constructor would throw instead.
     */
    public static Base64Literal fromString(final String value) {
        if (value == null) {
            return null;
        }
        return new Base64Literal(value);
    }

    /**
     * Creates a new Base64-encoded literal.
     *
     * @param value The Base64 value.
     */
    public Base64Literal(final String value) {

        super(value);
    }

    @Override
    public final boolean equals(final Object object) {
        // Only another Base64Literal with the same text is equal here.
        return object != null
            && object instanceof Base64Literal
            && toString().equals(object.toString());
    }
}
