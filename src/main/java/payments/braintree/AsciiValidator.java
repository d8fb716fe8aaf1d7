package payments.braintree;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public final class AsciiValidator {
    private final Pattern pattern = Pattern.compile("[\\x20-\\x7E]+");

    // Returns the string only if it consists of printable ASCII characters, otherwise null.
    @Nullable
    public final String checkPrintable(@Nullable String text) {
        if (text != null) {
            // matches() needs the whole string in range, and the + makes an empty string fail too.
            if (!pattern.matcher(text).matches()) {
                return null;
            }
            return text;
        }
        return null;
    }
}
