package app.format;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Entry point for formatting price values.
 */
public final class PriceFormatter {
    /**
     * Formats a numeric price into a localized string, returning `null` if formatting fails.
     */
    public static String formatPrice(int value) {
        try {
            NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.ITALY);
            // Italian grouping uses dots, so 1234567 becomes "1.234.567" followed by a no-break
            // space and the euro sign.
            return formatter.format(Integer.valueOf(value)) + "\u00a0\u20ac";
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
