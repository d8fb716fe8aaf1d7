/*
 * Checks an ad name against fixed rules: it must be 2 to 50 characters long, start with an ASCII
 * letter and contain no forbidden characters. A null name counts as empty and is never valid.
 */
package it.subito.zalroren.impl.adname;

import java.util.regex.Pattern;

public final class AdNameValidator {
    /**
     * Matches when the text contains any of % backslash + / = # ( ) @ _ ^, or three w's in a row
     * in any mix of case, such as "wWw".
     */
    private static final Pattern forbiddenCharsPattern = Pattern.compile(".*([%\\\\+/=#()@_^]|[wW]{3}).*");
    private final String text;

    public AdNameValidator(String text) {
        this.text = text;
    }

    public final boolean startsWithLetter() {
        String str = this.text;
        if (str == null || str.length() == 0) {
            return false;
        }
        char cCharAt = str.charAt(0);
        // '{' comes right after 'z' and '[' right after 'Z', so only ASCII letters pass; "Èlan"
        // and "1ab" both return false.
        return ('a' <= cCharAt && cCharAt < '{') || ('A' <= cCharAt && cCharAt < '[');
    }

    public final boolean containsForbiddenChars() {
        String str = this.text;
        return str != null && forbiddenCharsPattern.matcher(str).matches();
    }

    public final boolean isEmpty() {
        String str = this.text;
        return str == null || str.length() == 0;
    }

    public final boolean isTooLong() {
        String str = this.text;
        return str != null && str.length() > 50;
    }

    public final boolean isTooShort() {
        String str = this.text;
        return str != null && str.length() < 2;
    }

    public final boolean isValid() {
        return (isEmpty() || isTooShort() || isTooLong() || !startsWithLetter() || containsForbiddenChars()) ? false : true;
    }
}
